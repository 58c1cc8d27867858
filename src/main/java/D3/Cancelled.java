package D3;

/** What a cancelled future holds as its state. */
public final class Cancelled {
}
