package s1;

import android.content.Context;
import android.content.ContextWrapper;

/** The media service that hosts the sessions. */
public final class V0_2 extends ContextWrapper {

    public V0_2(Context base) {
        super(base);
    }
}
