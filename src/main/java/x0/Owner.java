/*
 * Holds a container and mutable flags; refresh only increments refreshCount and changes nothing
 * else.
 */
package x0;

/** An owner: its container, whether it has entries, and how often it was refreshed. */
public final class Owner {

    public final Container container = new Container();
    public boolean hasEntries;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
