package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.resource.ResourceManager;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The floating poster of the home tabs (terminals APP_HOME, APP_COLLEGE, APP_MALL, APP_MINE), kept per terminal. */
public class AdResourceModel {
    private static final AdResourceModel INSTANCE = new AdResourceModel();

    private final Map<String, AdPopupDetailHo> posters = new ConcurrentHashMap<>();

    public static AdResourceModel getInstance() {
        return INSTANCE;
    }

    /**
     * The terminal's poster: asked of the server when isRequest or not asked yet, else the last answer.
     * A terminal without one gives an empty poster (no picture, no url).
     */
    public Observable<AdPopupDetailHo> getMainFloatPosterData(boolean isRequest, String terminal) {
        AdPopupDetailHo poster = posters.get(terminal);
        if (!isRequest && poster != null) {
            return Observable.just(poster);
        }
        return ResourceManager.newInstance(BaseApplication.appContext).getResource(terminal)
                .map(resource -> resource.second)
                .defaultIfEmpty(new AdPopupDetailHo())
                .doOnNext(detail -> posters.put(terminal, detail));
    }
}
