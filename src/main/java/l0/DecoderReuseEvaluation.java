package l0;

/** A decoder reuse evaluation. */
public final class DecoderReuseEvaluation {
}
