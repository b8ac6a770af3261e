/*
 * Wraps the two system clocks in overridable methods, so a subclass can supply fixed times.
 */
package app.measurement;

import android.os.SystemClock;

/**
 * Wall time and time since boot, in milliseconds.
 */
public class Clock {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
