/*
 * Mutable text tied to the owner it was created for; the owner never changes.
 */
package x0;

/** A text state of an owner. */
public final class TextState {

    public String text;
    public final Owner owner;

    public TextState(Owner owner) {
        this.owner = owner;
    }
}
