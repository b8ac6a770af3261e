/*
 * Answers setting lookups with the key's built-in default; getLong ignores the app id and reads no
 * stored or remote value.
 */
package app.measurement;

/**
 * Measurement settings. Each key carries its default, which holds for every app.
 */
public final class Config {

    public static final class Key {
        public final String name;
        public final long defaultValue;

        public Key(String name, long defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    public long getLong(String appId, Key key) {
        return key.defaultValue;
    }
}
