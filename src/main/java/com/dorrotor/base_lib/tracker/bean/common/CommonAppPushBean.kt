/*
 * Builds a JSONObject for a push tracking event holding only the fields the caller set. Each
 * setter stores its value, raises a matching flag and returns the builder for chaining, with the
 * last call winning; build then writes the flagged keys in a fixed order.
 */
package com.dorrotor.base_lib.tracker.bean.common

import org.json.JSONObject

class CommonAppPushBean {
    class Builder {
        /**
         * Each flag records whether its setter ran, from is1 for pushStatus through is7 for
         * pushLink, in setter order.
         */
        private var is1: Boolean = false
        private var is2: Boolean = false
        private var is3: Boolean = false
        private var is4: Boolean = false
        private var is5: Boolean = false
        private var is6: Boolean = false
        private var is7: Boolean = false

        /**
         * Values default to empty strings but are written only when flagged, so pushId("") still
         * outputs push_id as an empty string.
         */
        private var pushStatus: String = ""
        private var pushId: String = ""
        private var pushTitle: String = ""
        private var pushContent: String = ""
        private var pushLabel: String = ""
        private var pushLabelId: String = ""
        private var pushLink: String = ""

        fun pushState(pushStatus: String): Builder {
            is1 = true
            this.pushStatus = pushStatus
            return this
        }

        fun pushId(pushId: String): Builder {
            is2 = true
            this.pushId = pushId
            return this
        }

        fun pushTitle(pushTitle: String): Builder {
            is3 = true
            this.pushTitle = pushTitle
            return this
        }

        fun pushContent(pushContent: String): Builder {
            is4 = true
            this.pushContent = pushContent
            return this
        }

        fun pushLabel(pushLabel: String): Builder {
            is5 = true
            this.pushLabel = pushLabel
            return this
        }

        fun pushLabelId(pushLabelId: String): Builder {
            is6 = true
            this.pushLabelId = pushLabelId
            return this
        }

        fun pushLink(pushLink: String): Builder {
            is7 = true
            this.pushLink = pushLink
            return this
        }

        /**
         * Creates a new object on each call, so one builder can produce several; with no setter
         * called the result is an empty object, not null.
         */
        fun build(): JSONObject? {
            var `object`: JSONObject? = null
            try {
                `object` = JSONObject()
                if (is1) {
                    `object`.put("push_status", pushStatus)
                }
                if (is2) {
                    `object`.put("push_id", pushId)
                }
                if (is3) {
                    `object`.put("push_title", pushTitle)
                }
                if (is4) {
                    `object`.put("push_content", pushContent)
                }
                if (is5) {
                    `object`.put("push_label", pushLabel)
                }
                if (is6) {
                    `object`.put("push_label_id", pushLabelId)
                }

                if (is7) {
                    `object`.put("push_link", pushLink)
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
