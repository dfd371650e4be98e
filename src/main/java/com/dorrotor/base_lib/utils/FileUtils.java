package com.dorrotor.base_lib.utils;

import java.io.File;

public class FileUtils {

    /** Deletes the file, or the directory with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
