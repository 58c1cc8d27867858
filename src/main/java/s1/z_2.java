package s1;

import android.os.Looper;
import futures.SettableResult;

/** A controller future, completed on its application looper. */
public final class z_2 extends SettableResult {

    public final Looper a;

    public z_2(Looper a) {
        this.a = a;
    }
}
