// Stand-in for PictureSelector's old 2.x API (the served v2.7.3 needs AndroidX and differs): only what this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The gallery and the camera. Both are devices; here they are whatever files the run or test has
 * put under the public DCIM directory. The gallery hands back the newest files of the chosen
 * kind (one in single mode, else up to the maximum), the camera the single newest one, with
 * RESULT_OK; too few files (none, or fewer than the minimum) give RESULT_CANCELED.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_MIN = "min_select_num";
    static final String EXTRA_SELECTION_MODE = "selection_mode";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_VIDEO_SECOND = "video_second";
    static final int SINGLE = 1;
    static final int MULTIPLE = 2;

    private static final String IMAGE_SUFFIXES = "jpg|jpeg|png|gif|webp";
    private static final String VIDEO_SUFFIXES = "mp4|3gp|mkv|webm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        status.setText("正在读取相册…");
        setContentView(status);

        Intent in = getIntent();
        int mimeType = in.getIntExtra(EXTRA_MIME_TYPE, 1);
        boolean camera = in.getBooleanExtra(EXTRA_CAMERA, false);
        boolean gif = in.getBooleanExtra(EXTRA_GIF, false);
        boolean compress = in.getBooleanExtra(EXTRA_COMPRESS, false);
        int videoSecond = in.getIntExtra(EXTRA_VIDEO_SECOND, 0);
        int max = camera || in.getIntExtra(EXTRA_SELECTION_MODE, MULTIPLE) == SINGLE
                ? 1 : Math.max(1, in.getIntExtra(EXTRA_MAX, 9));
        int min = Math.max(1, Math.min(max, in.getIntExtra(EXTRA_MIN, 1)));

        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files,
                mimeType != 2, mimeType != 1, gif);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            if (picked.size() >= max) {
                break;
            }
            String type = mimeOf(file);
            if (type.startsWith("video/") && videoSecond > 0 && durationMs(file) > videoSecond * 1000L) {
                continue;
            }
            int width = 0;
            int height = 0;
            if (type.startsWith("image/")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                width = Math.max(0, options.outWidth);
                height = Math.max(0, options.outHeight);
            }
            String path = file.getAbsolutePath();
            // Unlike the library, which writes a compressed copy and sets that copy's path, this
            // stub sets the compressed path to the original file's path when compress is on.
            picked.add(new LocalMedia(path, compress ? path : null, type, width, height));
        }

        if (picked.size() < min) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static void collect(File dir, List<File> out, boolean images, boolean videos, boolean gif) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out, images, videos, gif);
                continue;
            }
            String suffix = suffix(file);
            boolean image = suffix.matches(IMAGE_SUFFIXES) && (gif || !suffix.equals("gif"));
            boolean video = suffix.matches(VIDEO_SUFFIXES);
            if ((images && image) || (videos && video)) {
                out.add(file);
            }
        }
    }

    private static String suffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** "image/jpeg" for .jpg and .jpeg, otherwise "image/" or "video/" and the suffix. */
    private static String mimeOf(File file) {
        String suffix = suffix(file);
        if (suffix.matches(VIDEO_SUFFIXES)) {
            return "video/" + suffix;
        }
        return "image/" + (suffix.equals("jpg") ? "jpeg" : suffix);
    }

    /** The video's length, or 0 when it cannot be read. */
    private static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to free.
            }
        }
    }
}
