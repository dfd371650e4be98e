package com.dorrotor.base_lib.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's own storage.
 */
public class StorageUtils {

    /** The app's folder on external storage, or its internal files folder when that is missing. */
    public static String getAppExternalSpecificDir() {
        Context context = Utils.getApp();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
