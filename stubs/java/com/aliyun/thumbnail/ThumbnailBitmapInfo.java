// Stand-in for the Aliyun thumbnail SDK (com.aliyun.thumbnail.*): a plain stand-in with only the members this app calls; it fetches and decodes nothing.
package com.aliyun.thumbnail;

import android.graphics.Bitmap;

public class ThumbnailBitmapInfo {
    private final Bitmap thumbnailBitmap;

    public ThumbnailBitmapInfo(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }
}
