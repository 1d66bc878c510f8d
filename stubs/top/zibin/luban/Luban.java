// Stand-in for Luban 1.1.8 (not served by Maven Central): only what this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: each loaded image that passes the filter and is larger than ignoreBy KB is
 * decoded at a reduced sample size and re-encoded as JPEG into the context's cache directory;
 * any other path is handed back as it is. The work runs off the main thread, in load order.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Files up to this size in KB are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder filter(CompressionPredicate compressionPredicate) {
            predicate = compressionPredicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File cacheDir = new File(context.getCacheDir(), "luban_disk_cache");
            final List<String> work = new ArrayList<>(paths);
            final OnCompressListener callback = listener;
            if (work.isEmpty()) {
                if (callback != null) {
                    main.post(() -> callback.onError(new NullPointerException("image file cannot be null")));
                }
                return;
            }
            new Thread(() -> {
                for (String path : work) {
                    if (callback != null) {
                        main.post(callback::onStart);
                    }
                    try {
                        File result = compress(path, cacheDir);
                        if (callback != null) {
                            main.post(() -> callback.onSuccess(result));
                        }
                    } catch (IOException | RuntimeException e) {
                        if (callback != null) {
                            main.post(() -> callback.onError(e));
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(String path, File cacheDir) throws IOException {
            File source = new File(path);
            boolean wanted = predicate == null || predicate.apply(path);
            if (!wanted || source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not a readable image: " + path);
            }
            // The stub picks the sample size from the longer side alone, doubling it while half
            // the side at the next step would still be at least 1280 pixels; for example, 5000 px
            // gives 2, because 5000/2 = 2500 is still at least 1280 but 5000/4 = 1250 is not.
            // Luban instead works the size out from the ratio of the short side to the long side
            // and from fixed thresholds on the long side.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                throw new IOException("cannot create " + cacheDir);
            }
            File target = File.createTempFile("luban_", ".jpg", cacheDir);
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
