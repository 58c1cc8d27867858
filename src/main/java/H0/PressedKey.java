/*
 * Immutable pair of logical and physical key codes, fixed at construction.
 */
package H0;

/** A pressed key: its logical and physical key. */
public final class PressedKey {

    public final long logicalKey, physicalKey;

    public PressedKey(long logicalKey, long physicalKey) {
        this.logicalKey = logicalKey;
        this.physicalKey = physicalKey;
    }
}
