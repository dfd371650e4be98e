package com.ralvavan.niangaomama.micropage.component.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.utils.glide.GlideHelper;

/** Loads a component's picture, with the normal placeholder while it loads or when it fails. */
public class MicroImageLoadUtil {

    public static void load(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).apply(GlideHelper.getNormalOptions(context)).into(imageView);
    }
}
