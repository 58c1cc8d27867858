package e0;

/** A media format. */
public final class Format {
}
