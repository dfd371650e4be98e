package com.dorrotor.base_lib.base.rx;

/** The Observer of one answer under the name some callers use: start, success and fail as HttpRxObserver. */
public abstract class RxObserver<T> extends HttpRxObserver<T> {

    public RxObserver(String tag) {
        super(tag);
    }
}
