package com.dorrotor.base_lib.net.helper;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.constant.NgmmConstant;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Rx helpers of the network layer: unwrapping BaseResponse, thread switching, throttled clicks. */
public class RxHelper {

    /** Clicks closer together than this are dropped. */
    private static final long CLICK_WINDOW_MS = 500;

    /** Unwraps the envelope on the source thread: data on success, else a ServerException. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResultOnSourceThread() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() == NgmmConstant.NET_SUCCESS_CODE) {
                return createObservable(response.getData());
            }
            return Observable.error(new ServerException(response.getCode(), response.getDesc()));
        });
    }

    /** Unwraps the envelope (see handleResultOnSourceThread), requesting on io and answering on the main thread. */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.compose(RxHelper.<T>handleResultOnSourceThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io2MainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Emits data, or completes without a value when it is null (Rx streams carry no null). */
    public static <T> Observable<T> createObservable(T data) {
        return data == null ? Observable.<T>empty() : Observable.just(data);
    }

    /** Throttled click: the first click of each window reaches the consumer. */
    public static Disposable viewClick(View view, Consumer<Object> consumer) {
        return RxView.clicks(view).throttleFirst(CLICK_WINDOW_MS, TimeUnit.MILLISECONDS).subscribe(consumer);
    }

    /** Downloads an image on io and scales it to fit maxSize pixels; the Bitmap arrives on the main thread. */
    public static Observable<Bitmap> downloadBitmap(String url, int maxSize) {
        // Glide also reads android.resource:// URIs, which callers use as a fallback picture.
        return Observable.fromCallable(() -> Glide.with(BaseApplication.appContext)
                        .asBitmap().load(url).submit(maxSize, maxSize).get())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Throttled click with its own window: the first click of each windowMs reaches the consumer. */
    public static Disposable viewClick(View view, long windowMs, Consumer<Object> consumer) {
        return RxView.clicks(view).throttleFirst(windowMs, TimeUnit.MILLISECONDS).subscribe(consumer);
    }
}
