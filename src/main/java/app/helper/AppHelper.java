package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import app.geometry.CurvePoint;

import com.velritec.magicvideomaker.R;
import com.velritec.magicvideomaker.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's shared helper statics: folders under StorageHelper.baseFolder and the temporary
 * root, file copy, read and unzip, media scan, task cancel, crop result and curve lookup.
 */
public class AppHelper {
    /** Folder name of the current template inside templatesFolder(Context). */
    public static String templateFolderName;
    /** Temp files deleted at launch and on the preview screen. */
    public static File tempVideo1 = new File(StorageHelper.tempFolder, "temp_f.mp4");
    public static File tempVideo2 = new File(StorageHelper.tempFolder, "temp_c.mp4");
    /** Path of the current template's video. */
    public static String templateVideoPath;

    private static String folder(String base, String name) {
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** Work folder for renders, crops and edits. */
    public static String workFolder(Context context) {
        return folder(StorageHelper.baseFolder, "temp");
    }

    /** Root of the unzipped templates, in the app's temporary root that the preview screen empties. */
    public static String templatesFolder(Context context) {
        return folder(temporaryRoot(context), "templates");
    }

    /** Folder the template zips are downloaded to, in the app's temporary root. */
    public static String downloadFolder(Context context) {
        return folder(temporaryRoot(context), "download");
    }

    private static String temporaryRoot(Context context) {
        return Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.root_directory);
    }

    /** A new file path in the creations folder. */
    public static String newCreationPath(Context context) {
        return folder(StorageHelper.baseFolder, "creations") + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".mp4";
    }

    public static String readText(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void copyFile(String from, String to) throws IOException {
        Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void scanMedia(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Cancels the task if it is set and not finished; returns whether it did. */
    public static boolean cancelTask(AsyncTask task) {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && task.cancel(true);
    }

    /** The CropResult that CropImageActivity returned, or null. */
    public static CropImageView.CropResult getCropResult(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
    }

    /** A 256-entry lookup through the points (sorted by x), linear between them, ends held. */
    public static int[] curveLookup(CurvePoint[] points) {
        if (points == null) {
            return null;
        }
        int last = points.length - 1;
        int[] curve = new int[256];
        for (int x = 0, i = 0; x < 256; x++) {
            while (i < last && points[i + 1].x < x) {
                i++;
            }
            float y;
            if (x <= points[0].x) {
                y = points[0].y;
            } else if (x >= points[last].x) {
                y = points[last].y;
            } else {
                CurvePoint p = points[i], q = points[i + 1];
                y = p.y + (q.y - p.y) * (x - p.x) / (q.x - p.x);
            }
            curve[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return curve;
    }
}
