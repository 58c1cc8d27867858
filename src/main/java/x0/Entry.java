package x0;

/** An entry registered under an item's index. */
public final class Entry {
}
