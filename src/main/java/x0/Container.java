/*
 * Owns one entry registry that is created with the container and never replaced.
 */
package x0;

/** A container with its registry. */
public final class Container {

    public final EntryRegistry registry = new EntryRegistry();
}
