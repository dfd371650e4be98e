package com.dorrotor.base_lib.codetrace

/**
 * The channel codes a series course (by bizSymbol) was last entered with, for attribution of its orders.
 */
object CodeTrace {
    private val channelCodes = HashMap<String, String>()
    private val scChannelCodes = HashMap<String, String>()

    fun recordChannelCode(bizSymbol: String?, channelCode: String?) {
        record(channelCodes, bizSymbol, channelCode)
    }

    fun recodeScChannelCode(bizSymbol: String?, scChannelCode: String?) {
        record(scChannelCodes, bizSymbol, scChannelCode)
    }

    private fun record(map: HashMap<String, String>, bizSymbol: String?, code: String?) {
        if (bizSymbol.isNullOrEmpty() || code.isNullOrEmpty()) return
        synchronized(map) { map[bizSymbol] = code }
    }
}
