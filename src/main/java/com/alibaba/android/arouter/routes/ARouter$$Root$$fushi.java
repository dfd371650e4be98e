package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the Kotlin solid-food pages, written by hand in the form arouter-compiler gives
 * Java pages (it does not see Kotlin classes); ARouter.init finds it by its package.
 */
public class ARouter$$Root$$fushi implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("fushi", ARouter$$Group$$fushi.class);
    }
}
