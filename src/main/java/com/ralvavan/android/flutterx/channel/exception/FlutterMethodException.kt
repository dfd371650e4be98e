/*
 * Wraps the failure of a channel method call in an exception whose flags record which case
 * occurred: channelNull, notImplemented or error. Each companion factory sets the method name and
 * the message text, and turns on exactly one of the three flags.
 */
package com.ralvavan.android.flutterx.channel.exception

class FlutterMethodException(message: String?) : Exception(message) {

    var method: String? = null

    var channelNull: Boolean = false

    var notImplemented: Boolean = false

    var error: Boolean = false

    /**
     * Only the error factory sets this and errorMessage; the other two factories leave both null.
     */
    var errorCode: String? = null

    var errorMessage: String? = null

    companion object {
        fun notImplemented(method: String): FlutterMethodException {
            return FlutterMethodException("$method notImplemented").also {
                it.method = method
                it.channelNull = false
                it.notImplemented = true
                it.error = false
            }
        }

        fun error(method: String, errorCode: String?, errorMessage: String?): FlutterMethodException =
            FlutterMethodException("$method error $errorCode $errorMessage").also {
                it.method = method
                it.channelNull = false
                it.notImplemented = false
                it.error = true
                it.errorCode = errorCode
                it.errorMessage = errorMessage
            }

        fun channelNull(method: String): FlutterMethodException =
            FlutterMethodException("$method channenNull").also {
                it.method = method
                it.channelNull = true
                it.notImplemented = false
                it.error = false
            }
    }
}
