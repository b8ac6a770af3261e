/*
 * Stand-in for Google Analytics' Tracker, an analytics service that is not rebuilt here: it keeps
 * each hit sent, the hit's own parameters over those set on the tracker, and sends nothing.
 */
package analytics;

import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.gtm.zzft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Tracker {

    private final HashMap<String, String> params = new HashMap<>();
    public final ArrayList<Map<String, String>> hits = new ArrayList<>();

    public Tracker(zzbx analytics) {
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
        HashMap<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        hits.add(sent);
    }

    /**
     * Takes the tracking id from the tracker's settings.
     */
    public void setConfig(zzft config) {
        // Only ga_trackingId is applied, while the real tracker also applies other settings from
        // this resource, such as ga_sampleFrequency and ga_anonymizeIp.
        String trackingId = config.values.get("ga_trackingId");
        if (trackingId != null) {
            set("&tid", trackingId);
        }
    }

    /**
     * Starts the tracker; this stand-in has nothing to start.
     */
    public void zzW() {
    }
}
