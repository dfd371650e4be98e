package com.dorrotor.base_lib.base.rx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Process-wide registry of subscriptions by tag, so a page can cancel work that was started under
 * a shared tag (such as "C_Loading") when it goes away.
 */
public class RxManager {
    private static final RxManager INSTANCE = new RxManager();

    private final Map<String, List<Disposable>> disposables = new HashMap<>();

    private RxManager() {
    }

    public static RxManager newInstance() {
        return INSTANCE;
    }

    public synchronized void add(String tag, Disposable disposable) {
        List<Disposable> list = disposables.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            disposables.put(tag, list);
        }
        list.add(disposable);
    }

    /** Disposes every subscription registered under the tag and forgets them. */
    public synchronized void cancel(String tag) {
        List<Disposable> list = disposables.remove(tag);
        if (list == null) {
            return;
        }
        for (Disposable disposable : list) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
