/*
 * Wraps a map from PreferencesKey to values, together with a freeze flag that blocks writes. set
 * removes the key when the value is null, stores an unmodifiable copy of any Set, and stores other
 * values as given; get is never blocked. equals and hashCode use only the map, so two instances
 * with different frozen states can still be equal.
 */
package app.datastore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused", "UNCHECKED_CAST"})
public final class MutablePreferences {

    public final Map preferences;
    // Once this flag is true, every call to set throws IllegalStateException through checkMutable.
    public final AtomicBoolean frozen;

    public MutablePreferences(Map preferencesMap, boolean frozen) {
        Intrinsics.checkNotNullParameter(preferencesMap, "preferencesMap");
        this.preferences = preferencesMap;
        this.frozen = new AtomicBoolean(frozen);
    }

    public final void checkMutable() {
        if (!this.frozen.get()) {
            return;
        }
        throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
    }

    public final Object get(PreferencesKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.preferences.get(key);
    }

    public final void set(PreferencesKey key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        checkMutable();
        if (value == null) {
            checkMutable();
            this.preferences.remove(key);
        } else if (value instanceof Set) {
            // The set is copied before it is wrapped. Later changes to the caller's set do not
            // reach the stored value, and the stored value cannot be changed through get.
            Set unmodifiableSet = Collections.unmodifiableSet(CollectionsKt.toSet((Iterable) value));
            Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(value.toSet())");
            this.preferences.put(key, unmodifiableSet);
        } else {
            this.preferences.put(key, value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MutablePreferences) {
            return Intrinsics.areEqual(this.preferences, ((MutablePreferences) obj).preferences);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.preferences.hashCode();
    }

    @Override
    public String toString() {
        // A limit of -1 means no truncation, so "..." never appears; one entry prints as "{\n
        // name = value\n}".
        return CollectionsKt.joinToString(this.preferences.entrySet(), ",\n", "{\n", "\n}", -1, "...", PreferenceEntryFormatter.ENTRY_FORMATTER);
    }

    // A LinkedHashMap keeps insertion order, so toString lists entries in the order they were
    // first set.
    public MutablePreferences(boolean frozen) {
        this(new LinkedHashMap(), frozen);
    }
}
