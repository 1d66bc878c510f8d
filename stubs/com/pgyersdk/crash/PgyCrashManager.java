// Stand-in for the Pgyer SDK's crash reporting (com.pgyersdk.crash, not served by Maven Central): only what this app calls.
// A plain stand-in: the crash service is not rebuilt; crashes are written to the app's files dir, nothing is uploaded.
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PgyCrashManager {
    private static final String TAG = "PgyCrashManager";

    /**
     * Installs a handler that writes each uncaught exception to files/pgy_crash/ and then passes it on to the
     * handler that was there before. Registering again replaces this stand-in's earlier handler rather than
     * stacking a second one.
     */
    public static synchronized void register(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "pgy_crash");
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Recorder) {
            previous = ((Recorder) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Recorder(dir, previous));
    }

    private static final class Recorder implements Thread.UncaughtExceptionHandler {
        final File dir;
        final Thread.UncaughtExceptionHandler previous;

        Recorder(File dir, Thread.UncaughtExceptionHandler previous) {
            this.dir = dir;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            try {
                record(thread, error);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "could not record crash", e);
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }

        private void record(Thread thread, Throwable error) throws IOException {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long now = System.currentTimeMillis();
            File file = new File(dir, "crash-" + now + ".txt");
            try (PrintWriter out = new PrintWriter(
                    new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
                out.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
                out.println("thread: " + thread.getName());
                error.printStackTrace(out);
            }
        }
    }
}
