/*
 * Exercises the launch path and SelectActivity against the stub server. It covers the splash
 * screen's analytics hit and hand-off, the province list and its failure toast, and the four-level
 * spinner cascade that ends in a ResultActivity intent. It also covers the options menu, pressing
 * back twice to exit, reset and resume, and the shared ad request. Every spinner pick is followed
 * by idling the main looper, because the selection callback that loads the next level is posted
 * there. Tracker hits and analytics events are read back from the lists those objects expose.
 */
package kr.pe.legna.kodeposindonesia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;

import kr.pe.legna.kodeposindonesia.MyApplication;
import kr.pe.legna.kodeposindonesia.R;
import kr.pe.legna.kodeposindonesia.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    /**
     * Kept so a test can drive lifecycle steps such as pause and resume on the same activity
     * instance.
     */
    private ActivityController<SelectActivity> controller;
    private SelectActivity select;

    @Before
    public void startServer() throws Exception {
        StubServer.use();
    }

    private SelectActivity open() {
        controller = Robolectric.buildActivity(SelectActivity.class).setup();
        return select = controller.get();
    }

    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Spinner delivers its selection callback through a posted message, so the looper has to
        // run before the next level's state can be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, String> lastHit() {
        List<Map<String, String>> hits = MyApplication.tracker.hits;
        // Returns the newest hit; with none recorded, get throws and the test fails.
        return hits.get(hits.size() - 1);
    }

    private static String lastEvent() {
        // Returns the newest recorded analytics event name.
        List<String> events = FirebaseAnalytics.getInstance(null).events;
        return events.get(events.size() - 1);
    }

    @Test
    public void splashSendsScreenViewAndOpensSelect() {
        // The static version name must already be set when the test begins, before any activity is
        // built.
        assertEquals("1.0", MyApplication.versionName);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(SelectActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // SplashActivity finishes itself right after starting SelectActivity, so Back does not
        // return to it.
        assertTrue(splash.isFinishing());
        assertEquals("screenview", lastHit().get("&t"));
        assertEquals("\t\u2605SplashActivity\u2605", lastHit().get("&cd"));
        assertEquals("UA-00000000-1", lastHit().get("&tid"));
    }

    @Test
    public void provincesFollowThePlaceholderOrAnUnreachableServerToasts() throws Exception {
        // The placeholder comes first, followed by the server's provinces in the server's order.
        assertEquals(List.of("Provinsi", "DKI Jakarta", "DI Yogyakarta", "Bali"), open().provinsiList);

        // The server is cut after the first open, which shows that every opening loads the
        // provinces afresh.
        StubServer.unreachable();
        assertEquals(List.of("Provinsi"), open().provinsiList);
        assertEquals(select.getString(R.string.search_err_server_disconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cascadeEndsInResultIntentAndEmptyAnswerToasts() throws Exception {
        open();
        // The server is cut after the provinces load, so the first pick fails and the kabupaten
        // spinner stays hidden.
        StubServer.unreachable();
        pick(select.provinsiSpinner, 1);
        assertEquals(select.getString(R.string.search_err_server_disconnected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, select.kabupatenSpinner.getVisibility());

        StubServer.use();
        // Picks a province and then its second kabupaten before switching province, to test that
        // the lower levels are reset.
        pick(select.provinsiSpinner, 2);
        pick(select.kabupatenSpinner, 2);
        // Another provinsi starts its lower levels afresh, so the same kabupaten position loads.
        pick(select.provinsiSpinner, 3);
        assertEquals(List.of("Kabupaten", "Kabupaten Badung", "Kota Denpasar"), select.kabupatenList);
        assertEquals(View.VISIBLE, select.kabupatenSpinner.getVisibility());
        assertEquals(0, select.kabupatenSpinner.getSelectedItemPosition());
        pick(select.kabupatenSpinner, 2);
        assertEquals(List.of("kecamatan", "Denpasar Selatan", "Denpasar Utara"), select.kecamatanList);
        assertEquals(View.VISIBLE, select.kecamatanSpinner.getVisibility());
        pick(select.kecamatanSpinner, 2);
        assertEquals(List.of("Kelurahan", "Peguyangan", "Ubung"), select.kelurahanList);
        assertEquals(View.VISIBLE, select.kelurahanSpinner.getVisibility());
        // A kelurahan is the last level, so choosing one starts ResultActivity instead of loading
        // another spinner.
        pick(select.kelurahanSpinner, 2);

        Intent result = shadowOf(select).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Index 4 marks a full region search, and the four chosen names travel as the other
        // extras.
        assertEquals("4 Bali Kota Denpasar Denpasar Utara Ubung", String.join(" ", result.getStringExtra("index"),
                result.getStringExtra("provinsi"), result.getStringExtra("kabupaten"),
                result.getStringExtra("kecamatan"), result.getStringExtra("kelurahan")));
    }

    @Test
    public void menuShowsVersionRatesSharesAndOpensPrivacyPolicy() {
        open();
        shadowOf(select).clickMenuItem(R.id.version_info);
        // Compares against literal text, so this check depends on the default-locale ver_info
        // string.
        assertEquals("Version : 1.0", ShadowToast.getTextOfLatestToast());

        shadowOf(select).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for the app's own package through ACTION_VIEW.
        assertEquals(Uri.parse("market://details?id=kr.pe.legna.kodeposindonesia"), rate.getData());

        shadowOf(select).clickMenuItem(R.id.share);
        // Share wraps an ACTION_SEND intent in a chooser and records the same event name with both
        // the tracker and analytics.
        Intent chooser = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("App_Share_Clicked", lastHit().get("&ea"));
        assertEquals("App_Share_Clicked", lastEvent());

        // The privacy policy opens through ACTION_VIEW and is tracked the same way as share.
        shadowOf(select).clickMenuItem(R.id.privacy_policy_ID);
        assertEquals(Intent.ACTION_VIEW, shadowOf(select).getNextStartedActivity().getAction());
        assertEquals("PrivacyPolicy_View", lastHit().get("&ea"));
        assertEquals("PrivacyPolicy_View", lastEvent());
    }

    @Test
    public void firstBackToastsAndSecondWithinTwoSecondsFinishes() {
        // The first press only warns, and the activity stays open.
        open().onBackPressed();
        assertEquals(select.getString(R.string.back_press_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());

        // The second press comes at once, well inside the two-second window, so the activity
        // finishes.
        select.onBackPressed();
        assertTrue(select.isFinishing());
    }

    /**
     * Checks the initial state shared by reset and resume: the first two spinners sit on their
     * placeholder, and the three lower spinners are hidden.
     */
    private void assertPlaceholders() {
        assertEquals(0, select.provinsiSpinner.getSelectedItemPosition());
        assertEquals(0, select.kabupatenSpinner.getSelectedItemPosition());
        for (Spinner lower : new Spinner[]{select.kabupatenSpinner, select.kecamatanSpinner, select.kelurahanSpinner}) {
            assertEquals(View.INVISIBLE, lower.getVisibility());
        }
    }

    @Test
    public void resetAndResumeBringBackThePlaceholders() {
        open();
        pick(select.provinsiSpinner, 1);
        pick(select.kabupatenSpinner, 1);
        // Called directly with a null View, because no button is clicked.
        select.onClick_reset(null);
        assertPlaceholders();

        pick(select.provinsiSpinner, 1);
        assertEquals(View.VISIBLE, select.kabupatenSpinner.getVisibility());
        pick(select.kabupatenSpinner, 1);
        // Pausing and resuming on its own clears the selections and the lower lists, as reset
        // does, and sets the stored provinsiPosition back to 0.
        controller.pause().resume();
        assertPlaceholders();
        assertEquals(List.of("Kabupaten"), select.kabupatenList);
        assertEquals(List.of("Kecamatan"), select.kecamatanList);
        assertEquals(0, (int) select.provinsiPosition);
    }

    @Test
    public void bothScreensLoadTheSharedAdRequest() {
        // Checks identity rather than equality: both screens must load the one request object held
        // in MyApplication.adRequest.
        assertSame(MyApplication.adRequest, ((AdView) open().findViewById(R.id.adView)).request);
        Intent intent = new Intent().putExtra("index", "5").putExtra("query", "Ubung");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertSame(MyApplication.adRequest, ((AdView) result.findViewById(R.id.result_adView)).request);
    }
}
