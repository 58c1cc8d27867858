/*
 * AnalyticsCollector implements this, reporting each error as its event 1024.
 */
package q0;

import app.dispatch.PeriodKey;

/** Told of a DRM error. */
public interface DrmErrorListener {

    void onDrmError(int windowIndex, PeriodKey period, Exception error);
}
