/*
 * A settable future that also records its looper, fixed at construction.
 */
package s1;

import android.os.Looper;
import futures.SettableResult;

/** A controller future, completed on its application looper. */
public final class ControllerFuture extends SettableResult {

    public final Looper looper;

    public ControllerFuture(Looper looper) {
        this.looper = looper;
    }
}
