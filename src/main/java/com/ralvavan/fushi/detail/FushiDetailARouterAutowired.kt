/*
 * Copies route extras into a FushiDetailActivity, and looks up the global service for a
 * FushiDetailFragment. Each inject casts its target, so passing any other type throws
 * ClassCastException.
 */
package com.ralvavan.fushi.detail

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.IGlobalService

/**
 * 自动注入 [FushiDetailActivity] 的路由参数: "id" → recipeId, "title" → recipeName
 */
class `FushiDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as FushiDetailActivity
        // With no extras the fields keep their values. A missing key also keeps the field, since
        // each read falls back to it.
        val extras = substitute.intent.extras ?: return
        substitute.recipeId = extras.getLong("id", substitute.recipeId)
        substitute.recipeName = extras.getString("title") ?: substitute.recipeName
    }
}

/**
 * 自动注入 [FushiDetailFragment] 的 globalService
 */
class `FushiDetailFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as FushiDetailFragment
        substitute.globalService = ARouter.getInstance().navigation(IGlobalService::class.java)
    }
}
