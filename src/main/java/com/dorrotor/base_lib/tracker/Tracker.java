/*
 * Maps each tracking method to a fixed event name and passes the properties to SensorsDataMgr.
 * Properties arrive in three shapes: a builder's build() result, a JSONObject made by the caller,
 * or a bean converted by JSONUtils in trackBean. The builder paths are not wrapped in try blocks:
 * a builder that fails returns null and that null is passed on as the properties. The nested
 * classes only group methods by business and hold nothing but event-name constants.
 */
package com.dorrotor.base_lib.tracker;

import com.dorrotor.base_lib.tracker.bean.app.MicroPageViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.yieldtrace.YieldTraceBean;

import org.json.JSONObject;

/**
 * The app's tracking events, grouped by business. Each one builds its properties and sends them
 * through SensorsDataMgr; a failure while building is printed and the event is dropped.
 */
public class Tracker {

    /**
     * The single funnel to the analytics SDK; every event in this class passes through here.
     */
    private static void track(String event, JSONObject properties) {
        SensorsDataMgr.getInstance().track(event, properties);
    }

    private static void trackBean(String event, Object bean) {
        try {
            // Any exception from the conversion or from sending is caught and printed, and no
            // event is sent.
            track(event, JSONUtils.toJSONObject(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class App {
        public static final String ELEMENT_CLICK = "app_element_click";
        public static final String PAGE_VIEW = "app_page_view";
        public static final String POPUP_CLICK = "popup_click";
        public static final String POPUP_VIEW = "popup_view";
        public static final String DEV = "app_dev";
        public static final String CRASH = "app_crash";
        public static final String YIELD = "pageyield_attribution";

        /**
         * Takes the builder rather than a bean so callers can set extra fields before it is built
         * here.
         */
        public static void appElementClick(CommonAppElementClickBean.Builder builder) {
            track(ELEMENT_CLICK, builder.build());
        }

        /**
         * Fills only the three common fields; everything else on the builder stays unset.
         */
        public static void appElementClick(String elementName, String pageName, String pageTitle) {
            appElementClick(new CommonAppElementClickBean.Builder()
                    .elementName(elementName).pageName(pageName).pageTitle(pageTitle));
        }

        public static void appPageView(CommonAppPageViewBean.Builder builder) {
            track(PAGE_VIEW, builder.build());
        }

        /**
         * Leaves pageId unset; the three-argument form below adds it.
         */
        public static void APPPageView(String pageTitle, String pageName) {
            appPageView(new CommonAppPageViewBean.Builder().pageTitle(pageTitle).pageName(pageName));
        }

        public static void APPPageView(String pageTitle, String pageName, String pageId) {
            appPageView(new CommonAppPageViewBean.Builder().pageTitle(pageTitle).pageName(pageName).pageId(pageId));
        }

        public static void popupClick(CommonPopupClickBean.Builder builder) {
            track(POPUP_CLICK, builder.build());
        }

        /**
         * Sends the caller's object unchanged, so the caller owns every key.
         */
        public static void popupClick(JSONObject properties) {
            track(POPUP_CLICK, properties);
        }

        public static void popupView(CommonPopupViewBean.Builder builder) {
            track(POPUP_VIEW, builder.build());
        }

        /**
         * Sets four of the builder's seven fields; elementName, microPageId and adLink stay null
         * and are left out of the properties.
         */
        public static void popupview(String adId, String pageTitle, String popupType, String popupPosition) {
            popupView(new CommonPopupViewBean.Builder().adId(adId).pageTitle(pageTitle)
                    .popupType(popupType).popupPosition(popupPosition));
        }

        public static void shareTrackerCommon(CommonShareCommodityBean.Builder builder) {
            // Sent under Share's event name, so both share paths report share_commodity.
            Share.shareCommodity(builder.build());
        }

        public static void devTracker(CommonDevBean bean) {
            try {
                // toJSONObject declares JSONException, so this path catches its own failures; a
                // null bean throws NullPointerException inside the try and is only printed.
                track(DEV, bean.toJSONObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void reportCrash(String message) {
            try {
                // A null message removes the key, so reportCrash(null) sends app_crash with empty
                // properties.
                JSONObject properties = new JSONObject();
                properties.put("error_message", message);
                track(CRASH, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void yieldTrack(YieldTraceBean bean) {
            // Goes through trackBean, so a conversion failure drops the event.
            trackBean(YIELD, bean);
        }
    }

    public static class Share {
        public static final String SHARE = "share_commodity";

        public static void shareCommodity(JSONObject properties) {
            // The caller's object is sent unchanged.
            track(SHARE, properties);
        }
    }

    public static class Content {
        public static final String PLAY_COURSE = "play_course";
        public static final String AUDIO_CONTROLS = "audio_controls";

        public static void nico60PlayCourse(CommonPlayCourseBean.Builder builder) {
            track(PLAY_COURSE, builder.build());
        }

        public static void freeCourseAudioControls(JSONObject properties) {
            track(AUDIO_CONTROLS, properties);
        }
    }

    public static class Person {
        public static final String MINE_PAGE = "我的页面";

        /** A click on the mine page; the element names are PersonMineClick's. */
        public static void clickMinePage(String elementName) {
            // Page name and title are both MINE_PAGE, so only the element name varies between
            // clicks.
            App.appElementClick(new CommonAppElementClickBean.Builder()
                    .elementName(elementName).pageName(MINE_PAGE).pageTitle(MINE_PAGE));
        }
    }

    public static class MicroPage {
        public static final String VIEW = "micro_page_view";

        public static void microPageView(MicroPageViewBean bean) {
            // Goes through trackBean, so a conversion failure drops the event.
            trackBean(VIEW, bean);
        }
    }

    public static class DLNA {
        public static final String BUTTON_CLICK = "dlna_button_click";

        /** A casting button press; the words are DLNATrackConstant's. */
        public static void trackButtonClick(String businessAttribute, String buttonName) {
            try {
                // A null buttonName or businessAttribute removes its key instead of storing null.
                JSONObject properties = new JSONObject();
                properties.put("business_attribute", businessAttribute);
                properties.put("button_name", buttonName);
                track(BUTTON_CLICK, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class SolidFood {
        public static final String ADD_TO_CART = "add_to_shoppingcart";

        public static void add2ShoppingCar(JSONObject properties) {
            // The caller builds the properties, for example from an Add2ShoppingCar bean.
            track(ADD_TO_CART, properties);
        }
    }

    public static class Search {
        public static final String SEARCH = "app_search";

        public static void appSearchNew(boolean isHistoryWordUsed, boolean isRecommendWordUsed, String keyword,
                                        int resultCount, String position) {
            try {
                JSONObject properties = new JSONObject();
                // The two flags and resultCount use the primitive put overloads, so they are
                // always present; a call with true, false, "tea", 12, "home" gives five keys.
                properties.put("is_history_word_used", isHistoryWordUsed);
                properties.put("is_recommend_word_used", isRecommendWordUsed);
                // A null keyword removes key_word, so that event carries four keys.
                properties.put("key_word", keyword);
                properties.put("result_count", resultCount);
                properties.put("search_position", position);
                track(SEARCH, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
