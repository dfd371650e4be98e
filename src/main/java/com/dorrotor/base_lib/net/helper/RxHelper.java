package com.dorrotor.base_lib.net.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.constant.NgmmConstant;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.core.OkHttpClientFactory;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = OkHttpClientFactory.getDefaultOkClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("download failed: " + response.code());
                }
                byte[] bytes = body.bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new java.io.IOException("not an image: " + url);
                }
                int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (maxSize > 0 && longest > maxSize) {
                    float scale = (float) maxSize / longest;
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
