package com.ralvavan.niangaomama.micropage.core;

import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Loads the data of one micro page component after the page is built. exec() runs once after
 * the adapters are attached; those with needRealTime() run again whenever the page shows.
 * release() drops the adapter and ends the requests still running.
 */
public abstract class IMicroAsyncDataExecutor<A extends BaseMicroAdapter> {
    protected A adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public IMicroAsyncDataExecutor(A adapter) {
        this.adapter = adapter;
    }

    public abstract void exec();

    public abstract boolean needRealTime();

    /** Ends the given request when the executor is released. */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Starts loading the component's next page; false when it has none to load. */
    public boolean loadMore() {
        return false;
    }

    public void release() {
        disposables.clear();
        adapter = null;
    }
}
