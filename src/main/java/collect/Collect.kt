/*
 * A set-valued multimap and a list type for layouts.
 */
package collect

/** Each key keeps the set of values added under it. */
class KeyValueIndex {
    @JvmField val entries = HashMap<Any?, MutableSet<Any?>>()

    /**
     * A duplicate value returns false and is kept once.
     */
    fun put(key: Any?, value: Any?) = entries.getOrPut(key) { LinkedHashSet() }.add(value)

    fun remove(key: Any?, value: Any?): Boolean {
        val values = entries[key] ?: return false
        val removed = values.remove(value)
        // Empty sets are dropped, so no key maps to an empty set.
        if (values.isEmpty()) entries.remove(key)
        return removed
    }
}

/** A custom layout's buttons. */
class LayoutList : ArrayList<Any?>()
