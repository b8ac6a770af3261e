/*
 * Stand-in for Google Analytics' entry point (GoogleAnalytics), an analytics service that is not
 * rebuilt here; config is the shared zzbx that trackers are built from.
 */
package analytics;

import com.google.android.gms.internal.gtm.zzbx;

public final class TagManager {

    public final zzbx config;

    public TagManager(zzbx config) {
        this.config = config;
    }
}
