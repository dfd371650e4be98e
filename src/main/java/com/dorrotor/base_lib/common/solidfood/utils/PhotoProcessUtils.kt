/*
 * Loads an image URL into an ImageView with Glide, using the application context, shared
 * GlideHelper options and a 1000 ms cross-fade; null or blank URLs leave the view untouched.
 */
package com.dorrotor.base_lib.common.solidfood.utils

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.utils.glide.GlideHelper

fun handlerImageInfo(imageUrl: String?, iv: ImageView) {
    if (!imageUrl.isNullOrBlank()) {
        Glide.with(BaseApplication.appContext)
            .load(imageUrl)
            .apply(GlideHelper.getNormalOptions(BaseApplication.appContext))
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .into(iv)
    }
}
