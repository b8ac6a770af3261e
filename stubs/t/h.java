/*
 * Stand-in for minified Kotlin: the ordinals 0 to count - 1 of a generated enum, handing on to
 * kotlin-stdlib.
 */
package t;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class h {

    public static int[] c(int count) {
        return CollectionsKt.toIntArray(CollectionsKt.toList(RangesKt.until(0, count)));
    }
}
