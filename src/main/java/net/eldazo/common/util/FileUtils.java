package net.eldazo.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * App files: the app folder, existence checks and video cover thumbnails.
 */
public final class FileUtils {

    private static final String APP_DIR = "uzan";
    private static final String IMAGE_DIR = "image";

    private FileUtils() {
    }

    /**
     * Creates the app folder and its image folder.
     */
    public static void createAppFile() {
        imageDir().mkdirs();
    }

    public static boolean fileIsExists(String path) {
        if (TextUtils.isEmpty(path)) return false;
        return new File(path).exists();
    }

    /**
     * A frame of the video near its start, or null if the file cannot be read.
     */
    public static Bitmap getVideoThumb2(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    /**
     * Saves bitmap as a JPEG named after name in the app's image folder.
     *
     * @return the file's path, or "" if nothing was written
     */
    public static String bitmap2File(Bitmap bitmap, String name) {
        if (bitmap == null || TextUtils.isEmpty(name)) return "";
        File dir = imageDir();
        if (!dir.exists() && !dir.mkdirs()) return "";
        // Names such as "2020-01-01 12:00:00" become safe file names.
        File file = new File(dir, name.replaceAll("[^A-Za-z0-9._-]", "_") + ".jpg");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) return "";
        } catch (Exception e) {
            file.delete();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * The app folder on external storage; when that cannot be written, the app's temp dir
     * (java.io.tmpdir, which Android points at the app's cache).
     */
    private static File appDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) return dir;
        }
        return new File(System.getProperty("java.io.tmpdir"), APP_DIR);
    }

    private static File imageDir() {
        return new File(appDir(), IMAGE_DIR);
    }
}
