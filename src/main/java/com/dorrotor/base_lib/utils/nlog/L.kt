/*
 * Both helpers log only while LOG_SWITCH is true: i goes to Android's Log at debug level, debug
 * goes to Logger.
 */
package com.dorrotor.base_lib.utils.nlog

import android.util.Log

import com.orhanobut.logger.Logger

class L : NLog(){
    companion object {

        fun i(tag:String, info: String?) {
            // A null info is logged as the text "null".
            if (LOG_SWITCH) Log.d(tag,info.toString())
        }

        fun debug(info: String?) {
            if (LOG_SWITCH) Logger.d(info.toString())
        }

    }
}
