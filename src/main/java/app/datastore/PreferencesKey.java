/*
 * Identifies a preference by its name alone, so a newly built key with the same name finds the
 * same map entry.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused", "EqualsWhichDoesntCheckParameterClass", "EqualsAndHashcode"})
public final class PreferencesKey {

    public final String name;

    public PreferencesKey(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PreferencesKey) {
            return Intrinsics.areEqual(this.name, ((PreferencesKey) o).name);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // A null name makes this throw NullPointerException, whereas equals accepts null names.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
