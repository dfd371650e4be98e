package com.dorrotor.base_lib.net.helper;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers of the network layer.
 */
public class RxHelper {

    /** Loads the image at url (any URI Glide reads) as a bitmap of at most size px, on io; emits on main. */
    public static Observable<Bitmap> downloadBitmap(final String url, final int size) {
        return Observable.fromCallable(() -> Glide.with(BaseApplication.appContext)
                        .asBitmap().load(url).submit(size, size).get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
