/*
 * Carries a single bitmap, set once, to share.
 */
package com.dorrotor.base_lib.widget.share.params;

import android.graphics.Bitmap;

/**
 * An image to share.
 */
public class ShareBitmapParams {
    private final Bitmap shareBitmap;

    public ShareBitmapParams(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }
}
