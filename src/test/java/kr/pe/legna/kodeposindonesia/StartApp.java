/*
 * Runs the real start-up sequence without any assertions: it passes unless start-up throws, and
 * its value lies in the printed output. It uses the stub server, so the printed provinces are the
 * stub's data.
 */
package kr.pe.legna.kodeposindonesia;

import android.content.Intent;
import android.widget.SpinnerAdapter;

import kr.pe.legna.kodeposindonesia.activity.SelectActivity;
import kr.pe.legna.kodeposindonesia.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the stub postcode server: MyApplication,
 * SplashActivity, then SelectActivity from the intent that SplashActivity started. Prints the
 * province spinner's items. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.use();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Takes the intent that SplashActivity recorded on the shadow application, so
        // SelectActivity is built with the extras it would really receive.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, next).setup().get();
        SpinnerAdapter provinces = select.provinsiSpinner.getAdapter();
        // Prints every adapter entry, so the placeholder entry appears before the provinces.
        for (int i = 0; i < provinces.getCount(); i++) {
            System.out.println(provinces.getItem(i));
        }
    }
}
