package com.zaldenia.uzan.tencentIm.timchat.utils;

import android.content.Context;
import android.os.Environment;

import net.eldazo.lib.BodeLib;

import java.io.File;

/**
 * Paths for saved chat files.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Whether fileName exists in the public directory of the given type (e.g. DIRECTORY_DOWNLOADS).
     */
    public static boolean isFileExist(String fileName, String dirType) {
        return new File(Environment.getExternalStoragePublicDirectory(dirType), fileName).exists();
    }

    /**
     * fileName in the app's external cache directory, or its internal one when there is none.
     */
    public static String getCacheFilePath(String fileName) {
        Context context = BodeLib.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
