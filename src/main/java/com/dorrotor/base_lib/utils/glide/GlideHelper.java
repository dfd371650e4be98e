/*
 * Builds Glide RequestOptions that give image loads a placeholder and an error drawable. That
 * drawable is either a solid color picked at random from the base_staggeredIconRule integer array
 * or a fixed avatar drawable. Separate options center-crop the image and then round its corners.
 * Each call creates new options, and the color variants may pick a different color every time, so
 * neighbouring images get varied backgrounds while loading.
 */
package com.dorrotor.base_lib.utils.glide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;

import java.util.Random;

public class GlideHelper {


    public static RequestOptions getNormalOptions(Context context) {
        RequestOptions options = new RequestOptions();
        int[] arr = context.getResources().getIntArray(R.array.base_staggeredIconRule);
        // nextInt(arr.length) yields 0 to length - 1; an empty array makes nextInt throw
        // IllegalArgumentException.
        int index = new Random().nextInt(arr.length);
        ColorDrawable defaultDrawable = new ColorDrawable(arr[index]);
        // The same drawable serves as placeholder and error, so a failed load keeps showing the
        // color seen while loading.
        options.placeholder(defaultDrawable);
        options.error(defaultDrawable);
        return options;
    }

    /**
     * Makes the same random pick as getNormalOptions, returned as a bare drawable for callers that
     * set the placeholder themselves.
     */
    public static Drawable getNormalPlaceHolder(Context context){
        int[] arr = context.getResources().getIntArray(R.array.base_staggeredIconRule);
        int index = new Random().nextInt(arr.length);
        return new ColorDrawable(arr[index]);
    }

    public static RequestOptions getAvatatOptions(Context context){
        RequestOptions options = new RequestOptions();
        // The resource is fetched twice, giving one drawable instance for the placeholder and
        // another for the error.
        options.placeholder(context.getResources().getDrawable(R.drawable.base_icon_head));
        options.error(context.getResources().getDrawable(R.drawable.base_icon_head));
        return options;
    }


    public static RequestOptions getBoyBabyAvatorOptions(Context context){
        RequestOptions options = new RequestOptions();
        options.placeholder(context.getResources().getDrawable(R.drawable.base_baby_boys_unchoose));
        options.error(context.getResources().getDrawable(R.drawable.base_baby_boys_unchoose));
        return options;
    }

    public static RequestOptions getGirlBabyAvatorOptions(Context context){
        RequestOptions options = new RequestOptions();
        options.placeholder(context.getResources().getDrawable(R.drawable.base_baby_girls_unchoose));
        options.error(context.getResources().getDrawable(R.drawable.base_baby_girls_unchoose));
        return options;
    }

    public static RequestOptions getPregnancyAvatorOptions(Context context){
        RequestOptions options = new RequestOptions();
        options.placeholder(context.getResources().getDrawable(R.drawable.base_baby_pregnancy_unchoose));
        options.error(context.getResources().getDrawable(R.drawable.base_baby_pregnancy_unchoose));
        return options;
    }

    /**
     * 圆角设置
     */
    public static RequestOptions getRectangleCorner(int roundSize, int marge, RoundedCornersTransformation.CornerType corner_top) {
        // Transforms run in order: CenterCrop first fills the target size, then the corners are
        // rounded on that cropped bitmap; roundSize, marge and corner_top pass unchanged to
        // RoundedCornersTransformation.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransformation(roundSize, marge, corner_top)
                );
        return options;
    }


}
