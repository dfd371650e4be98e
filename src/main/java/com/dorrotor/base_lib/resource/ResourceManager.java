package com.dorrotor.base_lib.resource;

import android.content.Context;

import androidx.core.util.Pair;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ad.AdResourceReq;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.service.AdService;
import com.dorrotor.base_lib.utils.CollectionUtils;

import io.reactivex.Observable;

/** Loads the ad resource of a page slot (terminal). */
public class ResourceManager {
    private final Context context;

    private ResourceManager(Context context) {
        this.context = context;
    }

    public static ResourceManager newInstance(Context context) {
        return new ResourceManager(context);
    }

    /**
     * The terminal's popup with its first creative; completes without a value when the terminal has
     * no popup or the popup no creative.
     */
    public Observable<Pair<AdPopupHo, AdPopupDetailHo>> getResource(String terminal) {
        return ServiceFactory.getServiceFactory().getKnowledgeService(AdService.class)
                .getResource(new AdResourceReq(terminal))
                .compose(RxHelper.<AdPopupHo>handleResultOnSourceThread())
                .filter(popup -> !CollectionUtils.isEmpty(popup.getDetails()))
                .map(popup -> Pair.create(popup, popup.getDetails().get(0)))
                .compose(RxHelper.<Pair<AdPopupHo, AdPopupDetailHo>>io2MainThread());
    }
}
