package j0;

import android.content.Context;

/** A component of a context's package. */
public final class j_2 {

    public final Context a;

    public j_2(Context a) {
        this.a = a;
    }
}
