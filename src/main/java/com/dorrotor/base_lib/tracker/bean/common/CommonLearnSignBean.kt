/*
 * Builds a JSONObject for a learning sign tracking event holding action, extra and fromType only
 * when their setters ran. The flags and values are public vars, so code assigning a value directly
 * must also set its flag for it to be written.
 */
package com.dorrotor.base_lib.tracker.bean.common

import org.json.JSONObject

class CommonLearnSignBean {
    class Builder {
        var is1: Boolean = false
        var is2: Boolean = false
        var is3: Boolean = false

        var action: String = ""
        var extra: String = ""
        var fromType: String = ""

        fun action(action: String): Builder {
            is1 = true
            this.action = action
            return this
        }

        fun extra(extra: String): Builder {
            is2 = true
            this.extra = extra
            return this
        }

        fun fromType(fromType: String): Builder {
            is3 = true
            this.fromType = fromType
            return this
        }

        /**
         * Writes keys in the order action, extra, fromType; an Exception during put yields null.
         */
        fun build(): JSONObject? {
            var `object`: JSONObject? = null
            try {
                `object` = JSONObject()
                if (is1) {
                    `object`.put("action", action)
                }
                if (is2) {
                    `object`.put("extra", extra)
                }
                if (is3) {
                    `object`.put("fromType", fromType)
                }
                return `object`
            } catch (e: Exception) {
                return null
            } catch (throwable: Throwable) {
            }
            return `object`
        }
    }
}
