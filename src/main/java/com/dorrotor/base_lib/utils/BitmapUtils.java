/*
 * Writes a bitmap as a JPEG into the shared image collection through MediaStore. It first inserts
 * an entry, then streams the compressed bytes into it. If that fails, it deletes the entry again.
 */
package com.dorrotor.base_lib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

public class BitmapUtils {

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // Uses quality 100, the top of JPEG's 0 to 100 range.
        return saveImageToGallery(context, bitmap, 100);
    }

    /** Saves the bitmap as a JPEG into the gallery; false when it could not be written. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, int quality) {
        if (context == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The file name comes from the current time in milliseconds, so two saves in the same
        // millisecond get the same name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            boolean saved;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // A null stream gives false without compressing; otherwise the result of compress
                // is used.
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // The insert already created an entry, so a failed write has to remove it.
            if (!saved) {
                deleteQuietly(context, uri);
            }
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            // uri stays null when the insert itself threw, and then there is nothing to delete.
            if (uri != null) {
                deleteQuietly(context, uri);
            }
            return false;
        }
    }

    private static void deleteQuietly(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
