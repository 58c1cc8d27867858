/*
 * Mutable holder of two untyped fields, both null until assigned.
 */
package s1;

/** A pending media button: the pending entry and the session. */
public final class PendingMediaButton {

    public Object pending;
    public Object session;
}
