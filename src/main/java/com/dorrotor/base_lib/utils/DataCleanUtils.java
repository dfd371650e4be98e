/*
 * Measures and empties the app's internal and external cache folders, counting or clearing the
 * external one only while external storage is mounted. Sizes come from a recursive walk in
 * folderSize. Clearing walks the same tree in deleteContents, removing each folder's contents
 * before the folder itself.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their total size and clearing them.
 */
public class DataCleanUtils {

    /**
     * Adds both cache trees in bytes and passes the total to getFormatSize, so a total of
     * 2,621,440 bytes is 2560 KB, which becomes "2.50MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /** Bytes as "0K" below one kilobyte, else in KB, MB or GB with two decimals. */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    /**
     * Gives 0 for a null or missing path, a file's length for a file, and otherwise the sum over
     * its children; a null listing adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the folder but keeps the folder itself. Each child's contents go first, because a
     * directory cannot be deleted while it still holds entries; failed deletions are ignored.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
