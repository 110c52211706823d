package app.media.core.util;

/**
 * Statics shared between the screens.
 */
public class AppConstants {
    /** Position of the tapped tile in MainActivity's current lists. */
    public static int templatePosition;
    public static String editImagePath;
    public static boolean isReplacingImage;
    public static boolean usePendingPath;
    public static String pendingPath;
    /** Output path of the image editor. */
    public static String tempPath;
}
