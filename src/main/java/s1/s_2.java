package s1;

import android.graphics.Bitmap;

public final class s_2 {

    /** The compat item for a media item and its artwork. */
    public static t1.l_2 a(e0.F_2 item, Bitmap bitmap) {
        return new t1.l_2(item.a, bitmap);
    }
}
