/*
 * Keeps one shared list of listeners for login and account-binding outcomes.
 */
package com.dorrotor.base_lib.bind

import com.dorrotor.base_lib.net.res.BindResultRes

object LoginCallbackManager {

    private val lisnteners: MutableList<Listener> = arrayListOf()

    fun register(listener: Listener) {
        // Adds without checking for duplicates, so registering twice means two callbacks.
        lisnteners.add(listener)
    }

    fun unRegister(listener: Listener) {
        lisnteners.remove(listener)
    }

    /**
     * Returns the backing list itself, so later register and unRegister calls show up in it.
     */
    val listeners: List<Listener>
        get() = lisnteners

    interface Listener {
        fun bindSkip()

        fun bindSuccess(bindResult: BindResultRes)

        fun loginSuccess()

        fun loginFailOrSkip()
    }
}
