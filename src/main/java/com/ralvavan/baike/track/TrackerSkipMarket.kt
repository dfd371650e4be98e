/*
 * Sends two analytics events for the app-download popup on the home screen: clickEvent records
 * "popup_click" and browseDialog records "popup_view". Each one fills a Builder with fixed
 * location, app name, popup type and page title labels plus the caller's market URL. It then turns
 * the Builder into a JSONObject with build() and passes that to SensorsDataMgr for tracking.
 * Exceptions thrown while building or tracking are printed and then dropped, so the caller carries
 * on.
 */
package com.ralvavan.baike.track

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr
import org.json.JSONObject

object TrackerSkipMarket {

    /**
     * 弹窗点击,应用市场跳转 popup_click track 埋点 dialog
     */
    fun clickEvent(clickelement:String,marketurl:String){
        // Any exception from building or tracking is caught below, so it never reaches the caller.
        try {
            val data = Builder()
                    .setClickElement(clickelement)//点击的按钮名称
                    .setLocation("育儿百科APP首页")//弹窗出现的界面/位置
                    .setAppName("育儿百科APP")//应用名称
                    .setDilaogType("APP下载弹窗")
                    .setMarketUrl(marketurl)//应用店跳转地址
                    .setPageTitle("育儿百科APP首页")
                    .build()
            // The event name is fixed; the property keys come from Builder.build.
            SensorsDataMgr.getInstance().track("popup_click", data)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 弹窗浏览 popup_view ---track中的埋点 dialog
     */
    fun browseDialog(marketurl:String){
      try {
          // No click element is set here, so build leaves "element_name" out of the popup_view
          // payload.
          val data = Builder()
                  .setLocation("育儿百科APP首页")
                  .setAppName("育儿百科APP")
                  .setDilaogType("APP下载弹窗")
                  .setMarketUrl(marketurl)//应用店跳转地址
                  .setPageTitle("育儿百科APP首页")//当前活动页的title
                  .build()
          SensorsDataMgr.getInstance().track("popup_view", data)
      }catch (e:Exception){
          e.printStackTrace()
      }
    }


    /**
     * Collects popup properties as strings that default to empty. Each setter returns the same
     * instance so calls can be chained.
     */
    class Builder {
        var mClickElement: String = ""
        var popupPosition: String = ""
        var mDilaogType: String = ""
        var mPageTitle: String=""
        var mAppName: String=""
        var mMarketUrl: String=""
        fun setClickElement(clickelement: String): Builder {
            this.mClickElement = clickelement
            return this
        }
        fun setLocation(location1: String): Builder {
            this.popupPosition = location1
            return this
        }
        fun setDilaogType(dilaogtype:String): Builder {
            this.mDilaogType = dilaogtype
            return this
        }
        fun setPageTitle(pagetitle:String): Builder {
            this.mPageTitle = pagetitle
            return this
        }
        fun setAppName(appname:String): Builder {
            this.mAppName = appname
            return this
        }

        fun setMarketUrl(marketurl: String): Builder {
            this.mMarketUrl = marketurl
            return this
        }

        /**
         * Only non-empty fields are added. For example, an empty click element with market URL "u"
         * gives {"ad_link":"u"} and no element_name key. If an exception is thrown after the
         * object is created, the partly filled object is still returned.
         */
        fun build(): JSONObject? {
            var sensorData: JSONObject? = null
            try {
                sensorData = JSONObject()
                if (0 < mClickElement.length) {
                    sensorData.put("element_name", mClickElement)
                }
                if (0 < popupPosition.length) {
                    // The value passed to setLocation is stored under the key popup_position.
                    sensorData.put("popup_position", popupPosition)
                }
                if (0 < mDilaogType.length) {
                    sensorData.put("popup_type", mDilaogType)
                }
                if (0 < mMarketUrl.length) {
                    // The market URL is sent under the key ad_link.
                    sensorData.put("ad_link", mMarketUrl)
                }
                if (0 < mPageTitle.length) {
                    sensorData.put("page_title", mPageTitle)
                }
                if (0 < mAppName.length) {
                    // The key is spelled exactly "APP_name".
                    sensorData.put("APP_name", mAppName)
                }
            } catch (ex: Exception) {

            }

            return sensorData
        }

    }

}
