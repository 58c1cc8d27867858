/*
 * Immutable pair of a media id and its artwork bitmap; the constructor accepts null for either.
 */
package t1;

import android.graphics.Bitmap;

/** A compat media item: its id and artwork. */
public final class CompatItem {

    public final String mediaId;
    public final Bitmap artwork;

    public CompatItem(String mediaId, Bitmap artwork) {
        this.mediaId = mediaId;
        this.artwork = artwork;
    }
}
