/*
 * Opens ResultActivity with hand-built intents against the stub server. For a region search it
 * checks three outcomes: one postcode row, the no-result row, or a toast and no adapter. It also
 * checks the free-text search started from SelectActivity's SearchView, copying on tap and the
 * menu. The index extra picks the kind of search: 4 carries all four region names, and 5 carries a
 * query.
 */
package kr.pe.legna.kodeposindonesia.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import adapter.SearchResultAdapter;

import java.util.List;

import kr.pe.legna.kodeposindonesia.R;
import kr.pe.legna.kodeposindonesia.StubServer;
import kr.pe.legna.kodeposindonesia.vo.noSearchResultDTO;
import kr.pe.legna.kodeposindonesia.vo.searchResultDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Runs before each test, so a proxy left pointing at a closed port by an earlier test is set
     * back to the stub.
     */
    @Before
    public void startServer() throws Exception {
        StubServer.use();
    }

    private static ResultActivity open(Intent intent) {
        // setup runs the lifecycle through resume, and the tests read rows straight after it
        // returns.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static Intent region(String kecamatan, String kelurahan) {
        // Every region intent shares the same provinsi and kabupaten; only the lower two names
        // vary from case to case.
        return new Intent().putExtra("index", "4").putExtra("provinsi", "DKI Jakarta")
                .putExtra("kabupaten", "Kota Jakarta Pusat").putExtra("kecamatan", kecamatan).putExtra("kelurahan", kelurahan);
    }

    private static ListView list(ResultActivity result) {
        return result.findViewById(R.id.listView);
    }

    private static Object onlyRow(ResultActivity result) {
        SearchResultAdapter adapter = (SearchResultAdapter) list(result).getAdapter();
        // Asserts a single row before returning it, so each caller checks the count as well as the
        // content.
        assertEquals(1, adapter.getCount());
        return adapter.getItem(0);
    }

    @Test
    public void regionGivesPostcodeRowsOrTheNoResultRowOrAToast() throws Exception {
        searchResultDTO row = (searchResultDTO) onlyRow(open(region("Menteng", "Cikini")));
        assertEquals("10330 DKI Jakarta Kota Jakarta Pusat Menteng Cikini", String.join(" ", row.getPostcode(),
                row.getTv_1(), row.getTv_2(), row.getTv_3(), row.getTv_4()));

        noSearchResultDTO none = (noSearchResultDTO) onlyRow(open(region("Menteng", "Senayan")));
        // A region search with no result leaves the query null, unlike the free-text case below.
        assertNull(none.getQuery());

        StubServer.unreachable();
        ResultActivity failed = open(region("Menteng", "Cikini"));
        assertEquals(failed.getString(R.string.search_err_server_disconnected), ShadowToast.getTextOfLatestToast());
        // After a failure the list never receives an adapter at all.
        assertNull(list(failed).getAdapter());
    }

    @Test
    public void searchViewOpensFreeTextResults() {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        select.searchView.setQuery("menteng", true);
        Intent search = shadowOf(select).getNextStartedActivity();
        assertEquals("5", search.getStringExtra("index"));
        assertEquals("menteng", search.getStringExtra("query"));
        // Kelurahan Menteng Atas lies in Setiabudi, so six rows match.
        assertEquals(6, list(open(search)).getAdapter().getCount());

        // An unknown term yields one row whose parts, joined with spaces, read as the two message
        // strings around the query.
        ResultActivity unknown = open(new Intent().putExtra("index", "5").putExtra("query", "Atlantis"));
        noSearchResultDTO none = (noSearchResultDTO) onlyRow(unknown);
        assertEquals(unknown.getString(R.string.search_no_result) + " Atlantis " + unknown.getString(R.string.search_no_result2),
                String.join(" ", none.getNoSearchResult01(), none.getQuery(), none.getNoSearchResult02()));
    }

    @Test
    public void tappingARowCopiesItsAddressAndTheNoResultRowCopiesNothing() {
        ResultActivity none = open(new Intent().putExtra("index", "5").putExtra("query", "Atlantis"));
        ClipboardManager clipboard = (ClipboardManager) none.getSystemService(Context.CLIPBOARD_SERVICE);
        // On the no-result screen, position 0 is past the end of addressLines, so the clipboard
        // stays empty.
        list(none).performItemClick(null, 0, 0);
        assertFalse(clipboard.hasPrimaryClip());

        ResultActivity gambir = open(new Intent().putExtra("index", "5").putExtra("query", "Gambir"));
        // Position 1 is the second Gambir row; its copied text puts kelurahan, kecamatan,
        // kabupaten, provinsi and postcode on separate lines, smallest unit first.
        list(gambir).performItemClick(null, 1, 1);
        assertEquals("Kebon Kelapa\nGambir\nKota Jakarta Pusat\nDKI Jakarta\n10120",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void menuShowsVersionAndUpGoesBackToSelect() {
        ResultActivity result = open(region("Gambir", "Cideng"));
        // The version toast joins the ver_info string and the version name with a spaced colon.
        shadowOf(result).clickMenuItem(R.id.version_info);
        assertEquals(result.getString(R.string.ver_info) + " : 1.0", ShadowToast.getTextOfLatestToast());

        // The platform takes Up to the manifest's parent activity.
        assertTrue(shadowOf(result).clickMenuItem(android.R.id.home));
        assertEquals(SelectActivity.class.getName(), result.getParentActivityIntent().getComponent().getClassName());
    }
}
