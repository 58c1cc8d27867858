/*
 * Mutable fields only; formats and collector are null until the caller assigns them.
 */
package l0;

/** A player: its video and audio formats and its analytics collector. */
public final class PlayerImpl {

    public e0.Format videoFormat;
    public e0.Format audioFormat;
    public m0.AnalyticsCollector analyticsCollector;
}
