/*
 * Builds exceptions; wrap keeps the original as cause and copies its message.
 */
package l3;

/** Errors for the caller. */
public final class Errors {

    public static Exception noUser() {
        return new IllegalStateException("No user is signed in.");
    }

    public static Exception wrap(Exception e) {
        return new RuntimeException(e.getMessage(), e);
    }
}
