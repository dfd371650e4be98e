package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/**
 * Test host: registers an activity route with ARouter's route table, for a route whose page is not
 * in the build yet.
 */
public final class TestRoutes {
    private TestRoutes() {
    }

    public static void registerActivity(String path, Class<?> activity) {
        String group = path.substring(1, path.indexOf('/', 1));
        Warehouse.routes.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE));
    }
}
