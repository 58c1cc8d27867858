/*
 * Mutable holder whose collector field is null until assigned.
 */
package l0;

/** Holds the analytics collector that takes queue changes. */
public final class QueueListener {

    public m0.AnalyticsCollector analyticsCollector;
}
