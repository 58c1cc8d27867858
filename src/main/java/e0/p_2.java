package e0;

/** A media format. */
public final class p_2 {
}
