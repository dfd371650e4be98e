/*
 * Holds the guest-mode switches and the gate that decides whether an action may run for a guest.
 * The switches live in guestSwitch, which starts with every flag on. Each getter also answers true
 * when guestSwitch is null. Callers pass a guest type to pretreatmentMethod, or pass an ARouter
 * path or postcard to pretreatmentRoutePath, where the route's extra supplies the type. Every
 * entry point ends in pretreatmentByGuestType.
 */
package com.dorrotor.base_lib.base.tourist

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.bean.AppConfigBean

/**
 * 游客模式引擎
 */
object GuestEngine {

    /**
     * Public and nullable, so it can be replaced from outside; setting it to null makes all three
     * getters return true.
     */
    var guestSwitch: AppConfigBean.GuestSwitchBean? = null

    init {
        guestSwitch = AppConfigBean.GuestSwitchBean()
        guestSwitch?.isStatus = true
        guestSwitch?.isAddBaby = true
        guestSwitch?.isAddUser = true
    }

    /**
     * 是否开启游客模式
     */
    fun isOpenGuest(): Boolean {
        return guestSwitch?.isStatus ?: true
    }

    /**
     * 是否开启用户游客流程
     */
    fun isAddUser(): Boolean {
        return guestSwitch?.isAddUser ?: true
    }

    /**
     * 是否开启宝宝游客流程
     */
    fun isAddBaby(): Boolean {
        return guestSwitch?.isAddBaby ?: true
    }

    /**
     * 按游客类型进行预处理
     * 1、两者都需要
     * 2、需要用户身份（AddUserPage）
     * 3、需要宝宝信息（AddBabyPage）
     * 4、两者都不需要
     */
    fun pretreatmentMethod(
        @Guest require: Int,
        passRunnable: Runnable? = null,
        isContinue: Boolean = false,
        interruptRunnable: Runnable? = null
    ) {
        pretreatmentByGuestType(require, passRunnable, isContinue, interruptRunnable)
    }

    /** The same gate for callers that hand in Kotlin functions (MicroPageFragment). */
    fun pretreatmentMethod(@Guest require: Int, passAction: (() -> Unit)?, isContinue: Boolean, interruptAction: (() -> Unit)?) {
        // Each lambda is wrapped in a Runnable and a null lambda stays null, so this behaves like
        // the Runnable overload.
        pretreatmentMethod(require, passAction?.let { Runnable(it) }, isContinue, interruptAction?.let { Runnable(it) })
    }

    /**
     * 页面是否需要进行登陆或者是否需要宝宝信息预处理
     */
    fun pretreatmentRoutePath(
        path: String,
        passRunnable: Runnable,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        val postcard = ARouter.getInstance().build(path)
        pretreatmentRoutePath(postcard, passRunnable, isContinue, interruptRunnable)
    }

    /**
     * 页面是否需要进行登陆预处理
     */
    fun pretreatmentRoutePath(
        postcard: Postcard,
        passRunnable: Runnable,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        // Fills the postcard from ARouter's route table, so postcard.extra holds the extras value
        // declared on the target route before it is read as the guest type.
        LogisticsCenter.completion(postcard)
        pretreatmentByGuestType(postcard.extra, passRunnable, isContinue, interruptRunnable)
    }

    /**
     * 根据不同的的游客模式进入不同的权限验证方法
     */
    private fun pretreatmentByGuestType(
        @Guest type: Int,
        passRunnable: Runnable?,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        // Runs passRunnable synchronously when it is non-null, whatever the type; isContinue and
        // interruptRunnable are not used here.
        passRunnable?.run()
    }

    private fun processGuestRequireUser(
        isLogin: Boolean,
        passRunnable: Runnable?,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        passRunnable?.run()
    }

    private fun processGuestRequireBaby(
        hasBabyInfo: Boolean,
        passRunnable: Runnable?,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        passRunnable?.run()
    }

    private fun processGuestRequireUserBaby(
        isLogin: Boolean,
        hasBabyInfo: Boolean,
        passRunnable: Runnable?,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        passRunnable?.run()
    }
}
