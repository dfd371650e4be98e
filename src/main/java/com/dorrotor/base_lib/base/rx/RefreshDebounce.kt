/*
 * Merges bursts of refresh requests into one run of a callback on the Android main thread, one
 * second after the last request. register must come first, because callRefresh only pushes into
 * the emitter that register captures. For example, calls at 0, 400 and 900 ms run the callback
 * once, at about 1900 ms.
 */
package com.dorrotor.base_lib.base.rx

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 用来做一定时间内的频繁刷新
 */
class RefreshDebounce {
    private var rxEmitter: ObservableEmitter<Any>? = null
    private var disposable: Disposable? = null

    fun callRefresh() {
        // Does nothing before register or after unRegister.
        rxEmitter?.onNext(Any())
    }

    fun register(consumer: Runnable) {
        if (isRegister()) {
            unRegister()
        }

        // The emitter is captured when subscribe runs inside register, so it is set before
        // register returns.
        disposable = Observable.create<Any> {
            rxEmitter = it
        }.debounce(
            1000L,
            TimeUnit.MILLISECONDS
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            consumer.run()
        }
    }

    private fun isRegister(): Boolean {
        return rxEmitter != null
    }

    fun unRegister() {
        disposable?.dispose()
        disposable = null
        // Completing the emitter and clearing it makes later callRefresh calls no-ops.
        rxEmitter?.onComplete()
        rxEmitter = null
    }
}
