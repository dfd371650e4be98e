/*
 * Serves the customer-service SDK's image requests. It loads the URI as a Bitmap with Glide on the
 * application context and hands the bitmap or a failure to the SDK listener.
 */
package com.ralvavan.niangaomama.online;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseApplication;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 客服页面的图片加载(Glide)
 */
public class OnlineImageLoader implements UnicornImageLoader {

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // Using the application context ties the request to the app's lifetime rather than to a
        // screen, so closing a page does not cancel it.
        Glide.with(BaseApplication.appContext).asBitmap().load(uri)
                .into(new CustomTarget<Bitmap>(width > 0 ? width : Target.SIZE_ORIGINAL,
                        height > 0 ? height : Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            // Failures pass null to the listener, not the cause.
                            listener.onLoadFailed(null);
                        }
                    }

                    // Nothing is released here because this class hands the bitmap to the listener
                    // and keeps no reference to it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
