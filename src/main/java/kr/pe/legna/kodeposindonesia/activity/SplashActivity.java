/*
 * Records a screen view for itself through the shared Tracker, then opens SelectActivity and
 * finishes at once.
 */
package kr.pe.legna.kodeposindonesia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import analytics.HitBuilder;
import analytics.Tracker;

import kr.pe.legna.kodeposindonesia.MyApplication;
import kr.pe.legna.kodeposindonesia.R;

public class SplashActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // MyApplication 에서 Tracker 받아오기
        Tracker t = ((MyApplication) getApplication()).getTracker();

        // Google Analytics - Set screen name
        t.set("&cd", "\t\u2605SplashActivity\u2605");
        // Google Analytics - Send a screen view.
        t.send(new HitBuilder(2).build());

        startActivity(new Intent(this, SelectActivity.class));
        // Finishing right after startActivity removes the splash from the back stack, so pressing
        // back on SelectActivity does not return here.
        finish();
    }
}
