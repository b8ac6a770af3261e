/*
 * Declares the measurement setting keys together with their defaults, which are read through
 * Config.getLong.
 */
package app.measurement;

public final class Constants {

    /**
     * How long a stored referrer stays valid, in milliseconds: one hour.
     */
    public static final Config.Key REFERRER_TIMEOUT = new Config.Key("measurement.referrer.timeout", 3600000L);
}
