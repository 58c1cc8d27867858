package q0;

import app.dispatch.PeriodKey;

/** Told of a DRM error. */
public interface l_2 {

    void n(int windowIndex, PeriodKey period, Exception error);
}
