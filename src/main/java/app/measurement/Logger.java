/*
 * Filters by a minimum level: isLoggable(l) is true when l is at least the configured level, so a
 * DEBUG logger also accepts INFO, whose value is higher.
 */
package app.measurement;

/**
 * Accepts messages at or above its level, given as android.util.Log levels.
 */
public final class Logger {

    public final int level;

    public Logger(int level) {
        this.level = level;
    }

    public boolean isLoggable(int level) {
        return level >= this.level;
    }
}
