/*
 * Implements ARouter's ISyringe for NodeHomeFragment: it copies the "isMainHomeChild" boolean
 * argument into that field when onCreate calls ARouter inject.
 */
package com.ralvavan.fushi.node

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 自动注入 [NodeHomeFragment] 的路由参数
 */
class `NodeHomeFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so any target that is not a NodeHomeFragment throws
        // ClassCastException.
        val substitute = target as NodeHomeFragment
        // Missing "isMainHomeChild" reads as false; without arguments (newInstance) the field stays.
        substitute.arguments?.let { substitute.isMainHomeChild = it.getBoolean("isMainHomeChild") }
    }
}
