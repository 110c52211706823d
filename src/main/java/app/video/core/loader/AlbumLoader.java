/*
 * Lists the MediaStore image columns queried for gallery albums: file path, album name, MIME type,
 * size, width, height and date added, kept in a fixed order.
 */
package app.video.core.loader;

import android.content.Context;
import android.provider.MediaStore;

public class AlbumLoader {
    /** In the order GallerySelectImageActivity.loadAlbums reads the columns. */
    public static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_ADDED
    };
    public Context context;
}
