/*
 * Maps item indexes to entries in a mutable HashMap, with at most one entry per index.
 */
package x0;

import java.util.HashMap;
import java.util.Map;

/** Entries by index. */
public final class EntryRegistry {

    public final Map<Integer, Entry> entries = new HashMap<>();
}
