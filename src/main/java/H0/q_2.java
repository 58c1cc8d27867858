package H0;

/** A pressed key: logical key {@code a}, physical key {@code b}. */
public final class q_2 {

    public final long a, b;

    public q_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
