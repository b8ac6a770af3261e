/*
 * Bundles one instance of each measurement component in public mutable fields, so a caller can
 * replace the clock, logger or source name after construction. Only Preferences needs a Context.
 * The rest start from defaults: an INFO logger, a Config that returns only defaults, an empty
 * source name and measurement switched on.
 */
package app.measurement;

import android.content.Context;
import android.util.Log;

/**
 * Holds the components that measurement work reads, and whether measurement is switched off.
 */
public final class MeasurementOwner {

    public JobQueue jobQueue = new JobQueue();
    public Preferences preferences;
    public Clock clock = new Clock();
    public Logger logger = new Logger(Log.INFO);
    public Config config = new Config();
    public String sourceName = "";
    public boolean disabled;

    /**
     * Opens the SharedPreferences file right away, so the Context must already be usable when this
     * runs.
     */
    public MeasurementOwner(Context context) {
        this.preferences = new Preferences(context);
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Throws IllegalStateException when a component the caller needs was never created.
     */
    public static void ensureComponentInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Throws IllegalStateException when the preferences were never created.
     */
    public static void ensureInitialized(Preferences preferences) {
        ensureComponentInitialized(preferences);
    }
}
