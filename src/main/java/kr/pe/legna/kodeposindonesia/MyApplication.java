/*
 * Holds app-wide state that onCreate sets up once: the tag manager, one shared ad request and the
 * installed version name, all kept in static fields that the activities read directly. getTracker
 * builds the Tracker from the tag manager's config on its first call and returns the same instance
 * afterwards. onCreate must therefore run before any getTracker call, because getTracker locks on
 * tagManager.
 */
package kr.pe.legna.kodeposindonesia;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.gtm.zzfs;
import com.google.android.gms.internal.gtm.zzft;

import analytics.TagManager;
import analytics.Tracker;

public class MyApplication extends Application {

    public static TagManager tagManager;
    public static Tracker tracker;

    public static AdRequest adRequest;
    public static String versionName;

    public final synchronized Tracker getTracker() {
        Tracker tracker2;
        if (tracker == null) {
            // Locking on tagManager throws a NullPointerException if onCreate has not assigned it
            // yet.
            synchronized (tagManager) {
                // 설정 XML 을 읽어서 Tracker 생성
                tracker2 = new Tracker(tagManager.config);
                zzft trackerConfig = new zzfs(tagManager.config).zza(R.xml.analytics_config);
                if (trackerConfig != null) {
                    tracker2.setConfig(trackerConfig);
                }
                tracker2.zzW();
            }
            // The field is assigned only after setConfig and setup have run, so getTracker does
            // not hand out a partly configured Tracker.
            tracker = tracker2;
        }
        return tracker;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        tagManager = zzbx.zzg(this).zzc();

        // Google MobileAds 초기화
        MobileAds.initialize(this);
        
        // 광고 요청용 변수 초기화
        adRequest = new AdRequest.Builder().build();

        // 버전 정보 불러와서 저장하기
        try {
            PackageInfo i = getPackageManager().getPackageInfo("kr.pe.legna.kodeposindonesia", PackageManager.GET_META_DATA);
            // If the lookup fails, versionName stays null, and the version toasts then show the
            // text "null".
            versionName = i.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
    }
}
