package e0;

/** A timeline period. */
public final class Period {
}
