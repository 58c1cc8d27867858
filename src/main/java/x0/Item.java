/*
 * Immutable item that pairs a possibly null entry with its index, exposed through getters.
 */
package x0;

/** An item: entry (or null), index. */
public final class Item {

    public final Entry entry;
    public final int index;

    public Item(Entry entry, int index) {
        this.entry = entry;
        this.index = index;
    }

    public Entry getEntry() {
        return entry;
    }

    public int getIndex() {
        return index;
    }
}
