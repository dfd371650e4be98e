package com.alibaba.android.arouter.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;

import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test host: a DegradeService put into ARouter's warehouse that records the postcards of paths no
 * page here registers, so a test sees what a navigation asked for whether or not its page is held.
 */
public class RouteRecorder implements DegradeService {
    private static final List<Postcard> LOST = new ArrayList<>();

    public static void install() {
        // ARouter keeps the context of the first application it was initialised with; each test
        // has its own application, which is where started activities must show.
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RouteRecorder.class, "/test/routeRecorder", "test", null, -1, Integer.MIN_VALUE);
        Warehouse.routes.put(meta.getPath(), meta);
        Warehouse.providersIndex.put(DegradeService.class.getName(), meta);
        LOST.clear();
    }

    /** The extras of the last navigation to path (a started activity or a lost postcard), or null. */
    public static Bundle extrasOfLast(String path) {
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RouteMeta meta = Warehouse.routes.get(path);
        if (started != null && meta != null && started.getComponent() != null
                && started.getComponent().getClassName().equals(meta.getDestination().getName())) {
            return started.getExtras() == null ? new Bundle() : started.getExtras();
        }
        for (int i = LOST.size() - 1; i >= 0; i--) {
            if (LOST.get(i).getPath().equals(path)) {
                return LOST.get(i).getExtras();
            }
        }
        return null;
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        LOST.add(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
