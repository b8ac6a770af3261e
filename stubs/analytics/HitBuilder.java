/*
 * Stand-in for Google Analytics' hit builders: kind 0 builds an event hit, kind 2 a screen view.
 */
package analytics;

public class HitBuilder extends HitBuilderBase {

    public HitBuilder(int kind) {
        set("&t", kind == 2 ? "screenview" : "event");
    }
}
