/*
 * Mutable holder; the collector field stays null until the caller assigns it.
 */
package l0;

/** Holds the analytics collector that takes DRM errors. */
public final class DrmListener {

    public m0.AnalyticsCollector analyticsCollector;
}
