/*
 * Immutable record bundling the event time, the new format and its decoder reuse evaluation with a
 * track type code, all fixed at construction.
 */
package m0;

/** An input format event: time, format, decoder reuse evaluation and track kind. */
public final class FormatEvent {

    public final EventTime eventTime;
    public final e0.Format format;
    public final l0.DecoderReuseEvaluation reuseEvaluation;
    public final int trackType;

    public FormatEvent(EventTime eventTime, e0.Format format, l0.DecoderReuseEvaluation reuseEvaluation, int trackType) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseEvaluation = reuseEvaluation;
        this.trackType = trackType;
    }
}
