package net.eldazo.common.tool;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.eldazo.common.util.MD5;

/**
 * Persistent key/value store: one file per key under the app's cache dir, so values survive a
 * process restart. Strings and other Serializable values are kept the same way. A missing or
 * unreadable key reads as null.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        this.mDir = dir;
    }

    /**
     * Every context of the app shares one instance (one cache dir).
     */
    public static ACache get(Context context) {
        if (context == null) {
            throw new NullPointerException("ACache.get: context is null");
        }
        File dir = new File(context.getCacheDir(), DIR_NAME);
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Stores value under key, replacing any earlier value. A null value removes the key.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            isRemove(key);
            return;
        }
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        File file = fileOf(key);
        // Written to a temp file first, so a crash never leaves a half-written entry.
        File tmp = new File(mDir, file.getName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeObject(value);
        } catch (Exception e) {
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    /**
     * The string stored under key, or null if there is none (or the value is not a String).
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return in.readObject();
        } catch (Exception e) {
            // Corrupt or from an incompatible class version: drop it.
            file.delete();
            return null;
        }
    }

    /**
     * Removes key; true if a value was removed.
     */
    public synchronized boolean isRemove(String key) {
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        File[] files = mDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    private File fileOf(String key) {
        return new File(mDir, MD5.encrypt(String.valueOf(key)));
    }
}
