package a4;

/** An ID token result. */
public final class q_2 {

    public final String a;

    public q_2(String token) {
        a = token;
    }
}
