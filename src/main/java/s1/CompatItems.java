/*
 * Converts a media item to a compat item using only its media id and artwork.
 */
package s1;

import android.graphics.Bitmap;

public final class CompatItems {

    /** The compat item for a media item and its artwork. */
    public static t1.CompatItem convert(e0.MediaItem item, Bitmap bitmap) {
        return new t1.CompatItem(item.mediaId, bitmap);
    }
}
