/*
 * Hands out one Retrofit proxy per service interface, cached in a map keyed by the interface
 * class. Every lookup first calls retrofit(), which compares the held Retrofit's base URL with the
 * current API host and, when they differ or after clearServiceFactory, empties the cache and
 * builds a new Retrofit, so later lookups make proxies for the new host. The typed getters all
 * delegate to the generic getKnowledgeService(Class).
 */
package com.dorrotor.base_lib.net;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.core.OkHttpClientFactory;
import com.dorrotor.base_lib.net.service.AccountService;
import com.dorrotor.base_lib.net.service.BabyInfoService;
import com.dorrotor.base_lib.net.service.ChildEducationCardService;
import com.dorrotor.base_lib.net.service.CouponService;
import com.dorrotor.base_lib.net.service.FreeCourseService;
import com.dorrotor.base_lib.net.service.GoodsService;
import com.dorrotor.base_lib.net.service.KnowledgeService;
import com.dorrotor.base_lib.net.service.LiveService;
import com.dorrotor.base_lib.net.service.ParentingService;
import com.dorrotor.base_lib.net.service.PortalFeedService;
import com.dorrotor.base_lib.net.service.PostService;
import com.dorrotor.base_lib.net.service.ShopCartService;
import com.dorrotor.base_lib.net.service.TradeService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services over the shared OkHttpClient, with Gson and the RxJava2 call adapter,
 * against AppUrlAddress.getApiHostUrl(). Each service is made once per base URL: when the host
 * changes (environment switch, or clearServiceFactory) the services are built again.
 */
public class ServiceFactory {
    /**
     * Built eagerly with the class; the private constructor keeps this the only instance, so every
     * caller shares one cache.
     */
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    /**
     * Values are proxies made by Retrofit.create from the Retrofit held in retrofit; retrofit()
     * empties this map whenever that Retrofit is replaced.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    /**
     * Null until the first lookup and again after clearServiceFactory; it is read and written only
     * under this object's lock.
     */
    private Retrofit retrofit;

    private ServiceFactory() {
    }

    public static ServiceFactory getServiceFactory() {
        return INSTANCE;
    }

    /**
     * Example: the held Retrofit was built for host A; once AppUrlAddress returns host B, the
     * string comparison fails, the map is emptied and a Retrofit for B replaces it, so each
     * service is created again on its next lookup.
     */
    private synchronized Retrofit retrofit() {
        String baseUrl = AppUrlAddress.getApiHostUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            services.clear();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpClientFactory.getDefaultOkClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** Any Retrofit interface of the app, made on the API host. */
    @SuppressWarnings("unchecked")
    public <T> T getKnowledgeService(Class<T> serviceClass) {
        // retrofit() runs first because it may empty the map on a host change; any missing proxy
        // below is then made from the Retrofit it returned.
        Retrofit current = retrofit();
        synchronized (this) {
            Object service = services.get(serviceClass);
            // First lookup of this interface since the last rebuild: the proxy is created once and
            // cached, so later calls return the same object.
            if (service == null) {
                service = current.create(serviceClass);
                services.put(serviceClass, service);
            }
            // The unchecked cast holds because each entry was created from its own key class.
            return (T) service;
        }
    }

    /** Drops the built services, so the next call builds them again for the current host. */
    public synchronized void clearServiceFactory() {
        // Nulling retrofit forces the next retrofit() call to rebuild even when the host string
        // has not changed.
        services.clear();
        retrofit = null;
    }

    /**
     * Each typed getter passes its interface class to the generic lookup, sharing its cache and
     * its rebuild on host change.
     */
    public KnowledgeService getKnowledgeService() {
        return getKnowledgeService(KnowledgeService.class);
    }

    public GoodsService getGoodsService() {
        return getKnowledgeService(GoodsService.class);
    }

    public TradeService getTradeService() {
        return getKnowledgeService(TradeService.class);
    }

    public CouponService getCouponService() {
        return getKnowledgeService(CouponService.class);
    }

    public PostService getPostService() {
        return getKnowledgeService(PostService.class);
    }

    public ParentingService getParentingService() {
        return getKnowledgeService(ParentingService.class);
    }

    public ChildEducationCardService getChildEducationCardService() {
        return getKnowledgeService(ChildEducationCardService.class);
    }

    public AccountService getAccountService() {
        return getKnowledgeService(AccountService.class);
    }

    public BabyInfoService getBabyInfoService() {
        return getKnowledgeService(BabyInfoService.class);
    }

    public ShopCartService getShopCartService() {
        return getKnowledgeService(ShopCartService.class);
    }

    public LiveService getLiveService() {
        return getKnowledgeService(LiveService.class);
    }

    public PortalFeedService getPortalFeedService() {
        return getKnowledgeService(PortalFeedService.class);
    }

    public FreeCourseService getFreeCourseService() {
        return getKnowledgeService(FreeCourseService.class);
    }
}
