/*
 * Immutable wrapper around one context component, set at construction.
 */
package q;

/** A compat session token for a component. */
public final class CompatToken {

    public final j0.ContextComponent component;

    public CompatToken(j0.ContextComponent component) {
        this.component = component;
    }
}
