// Stand-in for Glide (minified c.c.a.b_2), plain Java: loads a local file or an http(s) image off the main
// thread, downsampled with BitmapFactory, and shows it in the ImageView on the main thread; the placeholder
// shows meanwhile and stays when the path is empty or not an image (a local video shows its first frame).
package c.c.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps no memory or disk cache, unlike Glide, which caches fetched and decoded images by default,
 * so every call here fetches and decodes the source again.
 */
public final class b_2 {
    private static final int MAX_SIZE = 1024;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** Latest load per view (touched on the main thread only), so a recycled view shows its last image. */
    private static final Map<ImageView, i> LATEST = new WeakHashMap<>();

    /**
     * The activity is ignored, unlike Glide, where this call ties requests to the activity's
     * lifecycle.
     */
    public static j a(Activity activity) {
        return new j();
    }

    public static j b(Context context) {
        return new j();
    }

    /** Request manager. */
    public static final class j {
        public i a(String path) {
            return new i(path);
        }
    }

    /** Request builder. */
    public static final class i {
        private final String path;
        private int placeholder;

        i(String path) {
            this.path = path;
        }

        public i a(c.c.a.s.f_2 options) {
            placeholder = options.placeholder;
            return this;
        }

        /** Into the view. */
        public void a(final ImageView view) {
            LATEST.put(view, this);
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            if (path == null || path.isEmpty()) {
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            POOL.execute(() -> {
                final Bitmap bitmap = decode();
                main.post(() -> {
                    if (bitmap != null && LATEST.get(view) == this) {
                        view.setImageBitmap(bitmap);
                    }
                });
            });
        }

        private Bitmap decode() {
            try {
                byte[] bytes = null;
                String file = path.startsWith("file://") ? path.substring(7) : path;
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    URLConnection c = new URL(path).openConnection();
                    String type = c.getContentType();
                    try (InputStream in = c.getInputStream()) {
                        if (type != null && type.startsWith("video/")) {
                            return null;
                        }
                        bytes = in.readAllBytes();
                    }
                }
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                decode(bytes, file, o);
                if (o.outWidth <= 0 || o.outHeight <= 0) {
                    if (bytes != null) {
                        return null;
                    }
                    MediaMetadataRetriever r = new MediaMetadataRetriever();
                    try {
                        r.setDataSource(file);
                        return r.getFrameAtTime(0);
                    } finally {
                        r.release();
                    }
                }
                o.inJustDecodeBounds = false;
                o.inSampleSize = 1;
                // Caps the longer side at 1024 pixels whatever the view's size, unlike Glide,
                // which downsamples to the target view; e.g. 3000 wide gives sample size 4, so
                // 750.
                while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIZE) {
                    o.inSampleSize *= 2;
                }
                return decode(bytes, file, o);
            } catch (Exception e) {
                return null;
            }
        }

        private static Bitmap decode(byte[] bytes, String file, BitmapFactory.Options o) {
            return bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o) : BitmapFactory.decodeFile(file, o);
        }
    }
}
