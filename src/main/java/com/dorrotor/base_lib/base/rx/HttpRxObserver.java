package com.dorrotor.base_lib.base.rx;

import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer of one network answer: start when subscribed, success for each value, fail for an
 * error (a ServerException for a server error code). The tag names the request in the log.
 */
public abstract class HttpRxObserver<T> implements Observer<T> {
    private final String tag;

    public HttpRxObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        start(d);
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        NLog.info(tag, "fail: " + e);
        fail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void start(Disposable d);

    public abstract void success(T t);

    public abstract void fail(Throwable throwable);
}
