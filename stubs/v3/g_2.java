/*
 * Stand-in for minified Kotlin: CollectionsKt.toSet and joinToString, handing on to kotlin-stdlib.
 */
package v3;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class g_2 {

    /**
     * The items as a set, in their order.
     */
    public static Set I(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static String F(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                           Function1 transform) {
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
