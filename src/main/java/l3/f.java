package l3;

/** Errors for the caller. */
public final class f {

    public static Exception l() {
        return new IllegalStateException("No user is signed in.");
    }

    public static Exception m(Exception e) {
        return new RuntimeException(e.getMessage(), e);
    }
}
