// Stand-in for the Aliyun thumbnail SDK (com.aliyun.thumbnail.*): a plain stand-in with only the members this app calls; it fetches and decodes nothing.
package com.aliyun.thumbnail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Seek-preview frames for one thumbnail URL. Listeners are called on the main Looper, posted.
 * prepare() succeeds for a non-blank URL and fails otherwise. After a successful prepare,
 * requestBitmapAtPosition(ms) answers every position of 0 or more with a placeholder frame (a
 * {@value #FRAME_WIDTH}x{@value #FRAME_HEIGHT} bitmap in one solid grey), and fails for a negative
 * position or before prepare succeeded.
 */
public class ThumbnailHelper {
    static final int FRAME_WIDTH = 160;
    static final int FRAME_HEIGHT = 90;
    private static final int FRAME_COLOR = 0xFF808080;

    public interface OnPrepareListener {
        void onPrepareSuccess();

        void onPrepareFail();
    }

    public interface OnThumbnailGetListener {
        void onThumbnailGetSuccess(long positionMs, ThumbnailBitmapInfo bitmapInfo);

        void onThumbnailGetFail(long positionMs, String errMsg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private OnPrepareListener prepareListener;
    private OnThumbnailGetListener thumbnailGetListener;
    private boolean prepared;

    public ThumbnailHelper(String url) {
        this.url = url;
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        this.prepareListener = listener;
    }

    public void setOnThumbnailGetListener(OnThumbnailGetListener listener) {
        this.thumbnailGetListener = listener;
    }

    public void prepare() {
        final boolean ok = url != null && !url.trim().isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = ok;
                if (prepareListener == null) {
                    return;
                }
                if (ok) {
                    prepareListener.onPrepareSuccess();
                } else {
                    prepareListener.onPrepareFail();
                }
            }
        });
    }

    public void requestBitmapAtPosition(final long positionMs) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (thumbnailGetListener == null) {
                    return;
                }
                if (!prepared) {
                    thumbnailGetListener.onThumbnailGetFail(positionMs, "thumbnails not prepared");
                } else if (positionMs < 0) {
                    thumbnailGetListener.onThumbnailGetFail(positionMs, "negative position");
                } else {
                    Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
                    frame.eraseColor(FRAME_COLOR);
                    thumbnailGetListener.onThumbnailGetSuccess(positionMs, new ThumbnailBitmapInfo(frame));
                }
            }
        });
    }
}
