package t1;

import android.graphics.Bitmap;

/** A compat media item: its id and artwork. */
public final class l_2 {

    public final String a;
    public final Bitmap b;

    public l_2(String a, Bitmap b) {
        this.a = a;
        this.b = b;
    }
}
