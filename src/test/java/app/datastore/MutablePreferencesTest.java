/*
 * Pins down the behaviour of MutablePreferences. Setting null removes an entry, and a stored set
 * is a snapshot that cannot be changed. A frozen instance rejects every write with
 * IllegalStateException. toString lists entries in insertion order, and equality compares only the
 * entries.
 */
package app.datastore;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class MutablePreferencesTest {

    @Test
    public void setGetRemoveAndStoreSetsUnmodifiable() {
        MutablePreferences preferences = new MutablePreferences(false);
        // Keys are built fresh each time, so lookups rely on PreferencesKey comparing by name
        // rather than by identity.
        preferences.set(new PreferencesKey("a"), 1);
        assertEquals(1, preferences.get(new PreferencesKey("a")));

        preferences.set(new PreferencesKey("a"), null);
        assertNull(preferences.get(new PreferencesKey("a")));
        // The underlying map shrinks to zero, so a null value leaves no entry behind.
        assertEquals(0, preferences.preferences.size());

        Set<String> tags = new HashSet<>(Set.of("x", "y"));
        preferences.set(new PreferencesKey("tags"), tags);
        // A change to the caller's set after it was stored does not reach the stored copy, and the
        // stored set refuses changes of its own.
        tags.add("z");
        Set<String> stored = (Set<String>) preferences.get(new PreferencesKey("tags"));
        assertEquals(Set.of("x", "y"), stored);
        assertThrows(UnsupportedOperationException.class, () -> stored.add("z"));
    }

    @Test
    public void frozenRefusesChangesAndStaysUnchanged() {
        MutablePreferences preferences = new MutablePreferences(false);
        preferences.set(new PreferencesKey("a"), 1);
        // Freezing happens through the public field after the first write, so only later writes
        // are refused.
        preferences.frozen.set(true);
        assertThrows(IllegalStateException.class, () -> preferences.set(new PreferencesKey("a"), 2));
        assertThrows(IllegalStateException.class, () -> preferences.set(new PreferencesKey("a"), null));
        // A refused write, including a removal, leaves the earlier value in place.
        assertEquals(1, preferences.get(new PreferencesKey("a")));
    }

    @Test
    public void toStringListsEntriesInOrderAndEqualsIgnoresFrozen() {
        MutablePreferences open = new MutablePreferences(false);
        open.set(new PreferencesKey("a"), 1);
        open.set(new PreferencesKey("b"), 2);
        assertEquals("{\n  a = 1,\n  b = 2\n}", open.toString());

        MutablePreferences frozen = new MutablePreferences(true);
        assertNotEquals(open, frozen);
        // Once the entries are copied the two instances compare equal, even though only one of
        // them is frozen.
        frozen.preferences.putAll(open.preferences);
        assertEquals(open, frozen);
    }
}
