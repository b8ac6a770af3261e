/*
 * Saves a referrer, built as a URI from bundle entries, together with a clock timestamp in the
 * owner's preferences. Later it answers whether a timestamp exists and whether it is older than
 * the configured timeout. shouldSendReferrer is true only when the owner's sourceName is empty and
 * the logger is loggable at level 3.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

/**
 * Tracks the referrer
 */
public final class ReferrerTracker {

    public MeasurementOwner owner;

    public ReferrerTracker(MeasurementOwner owner){
        this.owner = owner;
    }

    /**
     * Must be called on the job queue's thread. It stores nothing when the owner is disabled or
     * the bundle is empty.
     */
    public void storeReferrer(String str, Bundle bundle){
        JobQueue jq = owner.jobQueue;
        MeasurementOwner.ensureComponentInitialized(jq);
        jq.checkOnThread();
        if (!owner.isDisabled()) {
            String uri = null;
            // Encode the bundle entries as query parameters of a referrer URI
            if (!bundle.isEmpty()) {
                // An empty name becomes the path "auto", so a bundle {a: "1"} yields "auto?a=1".
                if (str.isEmpty()) {
                    str = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(str);
                Iterator iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                uri = builder.build().toString();
            }

            // The uri stays null for an empty bundle, which keeps any earlier stored referrer and
            // timestamp.
            if (!TextUtils.isEmpty(uri)) {
                Preferences prefs = owner.preferences;
                MeasurementOwner.ensureInitialized(prefs);
                prefs.storedReferrer.set(uri);
                MeasurementOwner.ensureInitialized(prefs);
                long currentTimeMillis = owner.clock.currentTimeMillis();
                prefs.referrerTimestamp.set(currentTimeMillis);
            }
        }
    }

    public boolean shouldSendReferrer() {
        if(TextUtils.isEmpty(owner.sourceName)) {
            Logger logs = owner.logger;
            MeasurementOwner.ensureComponentInitialized(logs);
            if(!logs.isLoggable(3)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public boolean hasReferrerTime(){
        Preferences prefs = owner.preferences;
        MeasurementOwner.ensureInitialized(prefs);
        // Only a positive timestamp counts as stored, so zero means no referrer was saved.
        return prefs.referrerTimestamp.get() > 0L;
    }

    public boolean isReferrerExpired(){
        // Without a stored timestamp the referrer is never treated as expired.
        if(!hasReferrerTime()) {
            return false;
        } else {
            long currentTimeMillis = owner.clock.currentTimeMillis();
            Preferences prefs = owner.preferences;
            MeasurementOwner.ensureInitialized(prefs);
            // For example, a timestamp of 1000 with now at 5000 and a timeout of 3000 gives 4000 >
            // 3000, so it is expired. An age equal to the timeout is not expired.
            return currentTimeMillis - prefs.referrerTimestamp.get() > owner.config.getLong(null, Constants.REFERRER_TIMEOUT);
        }
    }

    public ReferrerTracker() {}
}
