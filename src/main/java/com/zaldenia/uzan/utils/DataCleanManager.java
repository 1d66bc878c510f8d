package com.zaldenia.uzan.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal, and external when there is one).
 * The ACache store, which holds the login, lives in the internal cache directory and is neither
 * counted nor cleared, so clearing the cache keeps the user logged in.
 */
public class DataCleanManager {

    /** Folder of net.eldazo.common.tool.ACache inside the cache directory. */
    private static final String KEPT_DIR = "ACache";

    public DataCleanManager(Context context) {
    }

    /**
     * The cache size as text, e.g. "0B", "12.0KB", "1.2MB".
     */
    public String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir(), true);
        size += sizeOf(context.getExternalCacheDir(), false);
        return formatSize(size);
    }

    /**
     * Deletes the contents of the internal and external cache directories.
     */
    public void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir(), true);
        deleteContents(context.getExternalCacheDir(), false);
    }

    private static long sizeOf(File dir, boolean skipKept) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File f : files) {
            if (skipKept && KEPT_DIR.equals(f.getName())) {
                continue;
            }
            size += f.isDirectory() ? sizeOf(f, false) : f.length();
        }
        return size;
    }

    private static void deleteContents(File dir, boolean skipKept) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (skipKept && KEPT_DIR.equals(f.getName())) {
                continue;
            }
            if (f.isDirectory()) {
                deleteContents(f, false);
            }
            f.delete();
        }
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024d);
    }
}
