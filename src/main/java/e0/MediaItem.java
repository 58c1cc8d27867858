/*
 * Immutable media item identified only by its media id string.
 */
package e0;

/** A media item, known by its id. */
public final class MediaItem {

    public final String mediaId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
