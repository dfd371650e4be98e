package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.fushi.detail.FushiDetailActivity;
import com.ralvavan.fushi.node.ChildrenKnowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of group "fushi" (hand-written, see ARouter$$Root$$fushi): the recipe detail page, opened by
 * ARouterEx.FuShi.skipToDetailPage with "id" (long, type 4) and "title" (string, type 8); the baike
 * home, opened by ARouterEx.FuShi.skipToChildrenKnowActivity.
 */
public class ARouter$$Group$$fushi implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> params = new HashMap<>();
        params.put("id", 4);
        params.put("title", 8);
        atlas.put("/fushi/detail", RouteMeta.build(RouteType.ACTIVITY, FushiDetailActivity.class, "/fushi/detail", "fushi",
                params, -1, -2147483648));
        atlas.put("/fushi/childrenKnow", RouteMeta.build(RouteType.ACTIVITY, ChildrenKnowActivity.class, "/fushi/childrenKnow",
                "fushi", null, -1, -2147483648));
    }
}
