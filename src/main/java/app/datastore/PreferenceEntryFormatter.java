/*
 * Provides the single shared function that MutablePreferences.toString applies to each map entry.
 * It casts the key to PreferencesKey, so a map holding other key types would throw
 * ClassCastException while printing.
 */
package app.datastore;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Formats a preference entry as an indented "key = value" line
public final class PreferenceEntryFormatter extends Lambda implements Function1 {

    public static final PreferenceEntryFormatter ENTRY_FORMATTER =
        new PreferenceEntryFormatter(1);

    @Override
    public Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "entry");
        // For example, key "theme" with value true yields "  theme = true".
        return "  " + ((PreferencesKey) entry.getKey()).name + " = " + entry.getValue();
    }

    public PreferenceEntryFormatter(int arity) {
        super(arity);
    }

}
