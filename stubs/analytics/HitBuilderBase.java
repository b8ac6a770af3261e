/*
 * Stand-in for Google Analytics' HitBuilder base: the parameters of one hit.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilderBase {

    private final HashMap<String, String> params = new HashMap<>();

    public HitBuilderBase set(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
