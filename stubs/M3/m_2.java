/*
 * Stand-in for minified Kotlin: StringsKt.startsWith, handing on to kotlin-stdlib.
 */
package M3;

import kotlin.text.StringsKt;

public final class m_2 {

    public static boolean N(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
