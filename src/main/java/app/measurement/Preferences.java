/*
 * Stores two values under fixed keys in the private app.measurement preferences file, each through
 * an inner class that writes with apply. Text can only be written. Time can also be read back, and
 * a missing key reads as 0.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored referrer and its time, kept in the app's SharedPreferences.
 */
public final class Preferences {

    public final SharedPreferences store;
    public final Text storedReferrer = new Text("referrer");
    public final Time referrerTimestamp = new Time("referrer_time");

    public Preferences(Context context) {
        this.store = context.getSharedPreferences("app.measurement", Context.MODE_PRIVATE);
    }

    /**
     * An inner class, so it writes through the enclosing store.
     */
    public final class Text {
        private final String key;

        Text(String key) {
            this.key = key;
        }

        public void set(String value) {
            // apply updates the in-memory map before it returns, so a later read in the same
            // process already sees the value while the disk write runs in the background.
            store.edit().putString(key, value).apply();
        }
    }

    /**
     * A time in milliseconds; 0 when none was stored.
     */
    public final class Time {
        private final String key;

        Time(String key) {
            this.key = key;
        }

        public void set(long value) {
            store.edit().putLong(key, value).apply();
        }

        public long get() {
            return store.getLong(key, 0L);
        }
    }
}
