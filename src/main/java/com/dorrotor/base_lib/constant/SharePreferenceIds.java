/*
 * Declares string constants meant to serve as keys for stored values such as flags, timestamps,
 * counters, cached configs and search histories. The class has no methods and no mutable state.
 * Each member is a public static final String set from a literal, which makes it a compile-time
 * constant that referencing classes copy in when they are compiled. Most values are meant to be
 * used whole. A few end in an underscore or, per their comments, are joined with an id to form one
 * key per item. Several values begin with the same text as others, and KEY_BABY_INFO and
 * KEY_Learn_BABY_INFO carry the same value.
 */
package com.dorrotor.base_lib.constant;

/**
 * Every field is a constant variable, so a changed literal reaches other classes only after they
 * are recompiled. Code that reads data saved earlier under the old literal will then look under
 * the new one and not find it. Renaming a field while keeping its literal leaves stored lookups
 * unaffected.
 */
public class SharePreferenceIds {


    public static final String KEY_SP_ENVIRONMENT = "initEnvironment";
    public static final String KEY_SP_APP = "app";
    /**
     * Compare SP_AppConfig ("AppConfig") and key_App_config ("key_App_config"): the three strings
     * differ, so a value stored under one is invisible under the others even though the names look
     * alike.
     */
    public static final String KEY_SP_APP_CONFIG = "sp_app_config";
    public static final String KEY_SP_GENDU = "gendu";
    /**
     * Unlike most values here, "cache_time" has no feature prefix, so any new constant that reuses
     * that bare text would name the same entry.
     */
    public static final String KEY_SP_GENDU_KEY_CACHE_TIME = "cache_time";
    public static final String KEY_SP_Guide_text = "guide_text";
    public static final String SP_AppConfig = "AppConfig";
    public static final String KEY_SP_USER_INFO = "user";
    public static final String KEY_SP_VIDEO_RESOLUTION_RATIO = "videoResolutionRatio";
    public static final String KEY_SP_GAME_CLEAR_CACHE = "gameClearCache";
    public static final String KEY_SP_LIVE_PULL_PLAY_MODE = "live_pull_play_mode";
    public static final String KEY_SP_MAIN_HOME_COURSE_TAB_STYLE = "key_sp_main_home_course_tab_style";
    /**
     * The value repeats the field name in upper case; Java strings compare case-sensitively, so a
     * lower-case spelling of the same text would be a different key.
     */
    public static final String KEY_SP_OPEN_NEW_WIKI = "KEY_SP_OPEN_NEW_WIKI";
    public static final String KEY_MAIN_HOME_NOTIFICATION_GUIDE_TIME = "key_main_home_notification_guide_time";
    /**
     * Holds "babyInfo", the same text as KEY_Learn_BABY_INFO, so wherever both are used on one
     * store they address a single entry, and writing through either one changes what the other
     * reads.
     */
    public static final String KEY_BABY_INFO = "babyInfo";
    /**
     * "babyId" differs from SP_HISTORY_BABYID's "historyBabyId", so the two are separate entries.
     */
    public static final String KEY_BABY_INFO_BABYID = "babyId";
    public static final String KEY_LEARN_REWARD_VIEWED_TIMES = "KEY_LEARN_REWARD_VIEWED_TIMES";
    public static final String KEY_LEARN_REWARD_RULE_CLICKED = "KEY_LEARN_REWARD_RULE_CLICKED";

    public static final String KEY_Learn_BABY_INFO = "babyInfo";

    public static final String KEY_LearnMissionCompleteDialogShowTime = "LearnMissionCompleteDialogShow";
    public static final String SEARCH_TIPS = "search_tips";

    //当前启动的版本是否第一次启动，用户判断理解弹窗是否显示
    public static final String kEY_FIRST_USE = "hasUsed";
    /**
     * Distinct from kEY_FIRST_USE's "hasUsed": a flag saved under one is not seen through the
     * other, so a check made with this constant starts unset even where "hasUsed" was already
     * stored.
     */
    public static final String KEY_HAS_USE = "hasUsed-4-4-9";
    public static final String SP_HISTORY = "history";
    public static final String SP_HISTORY_BABYID = "historyBabyId";
    public static final String SP_HISTORY_USERID = "historyUserId";
    public static final String KEY_APPHOST_REPLACE = "key_apphost_replace";
    /**
     * Its value extends KEY_APPHOST_REPLACE's by "_info"; lookups need the exact full string, so
     * the two never interfere.
     */
    public static final String KEY_APPHOST_REPLACE_INFO = "key_apphost_replace_info";

    public static final String key_App_config = "key_App_config";
    public static final String key_MainHomeTabSelectionConfig = "key_MainHomeTabSelectionConfig";

    //保存当前的tab情况，以便在用户变更时进行重新的拉取；否则；就直接获取缓存数据直接更新tabs
    public static final String key_MainHomeShowTabsConfig = "key_MainHomeShowTabsConfig";
    public static final String KEY_LAST_LOGIN_TIME = "lastLoginTime";

    public static final String KEY_NICOBOX_HAS_AGREE_PRIVACY = "key_nicobox_has_agree_privacy";  //【Nicobox】用户是否同意隐私政策

    public static final String KEY_NICOBOX_CHECK_APP_VERSION = "key_nicobox_check_app_version";  //【Nicobox】记录当前用户最近一次检测Nico在线升级时候的App版本
    public static final String KEY_NICOBOX_HAS_SHOE_SETMAIN_GUIDE = "key_nicobox_has_show_setmain_guide";  //Nico【设为主设备】的提示引导弹窗是否展示过
    public static final String kEY_PAY_huabeiconfig = "key_pay_huabeiconfig";

    /**
     * This value and the next two all contain "newUser" yet differ in full, giving three
     * independent entries.
     */
    public static final String key_is_need_check_app_newUser = "key_is_need_check_app_newUser";
    public static final String key_is_app_newUser_popuped = "key_is_app_newUser_popuped";
    public static final String kEY_IS_App_newUser = "key_is_app_newUser";  //是否为新人

    public static final String KEY_ACTIVITY_CASH_BACK_START_TIME = "key_activity_cash_back_start_time";  //记录开屏广告页发放现金红包活动的页面展示时间

    /**
     * The mall, second mall and platform new-user values below and kEY_IS_App_newUser above are
     * four different strings, so each keeps its own state.
     */
    public static final String KEY_IS_MALL_NEWUSER = "key_is_mall_newUser";  //是否为新人
    public static final String KEY_IS_MALL_NEWUSER_2 = "key_is_mall_newUser_2";  //是否为新人-没拆的红包
    public static final String KEY_IS_platform_NEWUSER = "key_is_platform_newUser";  //是否为新人
    public static final String kEY_LearnMissionStatistics = "key_LearnMissionStatistics";  //根据策略分配到对应学习页的路由统计
    public static final String kEY_learnHomeFromMission = "key_learnHomeFromMission";  //保存从学习进阶任务点击学习页的状态
    public static final String key_LearnPlaceHolder = "key_LearnPlaceHolder";
    public static final String KEY_PARENTCHILD_TASK_TAKEN = "key_parentchild_task_taken";


    public static final String KEY_LOGIN_CREDITVALUE = "login_creditvalue";

    public static final String KEY_CREDIT_OPEN = "key_credit_open";
    public static final String KEY_CREDIT_OPEN_BUYGOODS = "key_credit_open_buyGoods";
    public static final String kEY_isShowedParentChildLetter = "key_isShowedParentChildLetter";
    public static final String KEY_DIST_FISS_HAS_GUIDE = "key_dist_fiss_has_guide";  //【我的卡票】是否展示过分期卡提示引导
    public static final String KEY_CREDIT_PROPORTION = "key_credit_proportion";
    /**
     * 学习页Tab引导
     */
    public static final String KEY_LEARN_HAS_SIGN_GUIDE = "key_learn_has_sign_guide"; //学习首页打卡引导-是否显示过
    public static final String KEY_LEARN_show_learn_music_GUIDE = "key_learn_show_music_guide"; //学习首页speaker引导-是否显示过
    public static final String KEY_Guest_activate_show_version = "KEY_Guest_activate_show_version"; //游客激活账号提示
    public static final String KEY_post_release_content_ImgListTips_showed = "key_post_release_content_ImgListTips_showed"; //笔记编辑页，笔记内容存在多图时，提示图片排序的信息有提示过
    public static final String KEY_post_release_content_learn_mission_tips_showed = "key_post_release_content_learn_mission_tips_showed"; //笔记编辑页，笔记侧边栏有钱字icon，是否展示过廉价气泡
    /**
     * 学习页缓存数据
     */
    public static final String KEY_EVA_MAIN_GUIDE_BABY_INFO_RECORD_PREFIX = "key_eva_main_guide_baby_info_record_prefix";
    /**
     * The value drops the doubled "KEY_key" of the field name; search stored data for
     * "key_persondetail_evalution".
     */
    public static final String KEY_key_persondetail_evalution = "key_persondetail_evalution";
    /**
     * Math, assembling and art each get a show-time, show-count and config key built on
     * "key_app_<topic>_teacher_dialog_", and the topic word keeps the three sets apart.
     */
    public static final String KEY_APP_MATH_DIALOG_SHOW_TIME = "key_app_math_teacher_dialog_show_time";
    public static final String KEY_APP_MATH_DIALOG_SHOW_COUNT = "key_app_math_teacher_dialog_show_count";
    public static final String KEY_APP_MATH_DIALOG_CONFIG = "key_app_math_teacher_dialog_config";
    /**
     * The early topic has only this config key, with no matching show-time or show-count constant
     * in this class.
     */
    public static final String KEY_APP_EARLY_DIALOG_CONFIG = "key_app_early_teacher_dialog_config";
    public static final String KEY_APP_ASSEMBLING_DIALOG_SHOW_TIME = "key_app_assembling_teacher_dialog_show_time";
    public static final String KEY_APP_ASSEMBLING_DIALOG_SHOW_COUNT = "key_app_assembling_teacher_dialog_show_count";
    public static final String KEY_APP_ASSEMBLING_DIALOG_CONFIG = "key_app_assembling_teacher_dialog_config";

    /**
     * 艺创课程需要的数据
     */
    public static final String KEY_APP_ART_DIALOG_SHOW_TIME = "key_app_art_teacher_dialog_show_time";
    public static final String KEY_APP_ART_DIALOG_SHOW_COUNT = "key_app_art_teacher_dialog_show_count";
    public static final String KEY_APP_ART_DIALOG_CONFIG = "key_app_art_teacher_dialog_config";

    /**
     * Field name and value differ; the stored text is "key_education_sale_time", so trace stored
     * data by the value.
     */
    public static final String KEY_SALL_TIME = "key_education_sale_time";
    public static final String KEY_EARLY_LEARN_TRIAL_POP_INFO = "KEY_EarlyLearnTrialPopInfo";

    //游戏token，学习游戏对应的token为：KEY_GAME_TOKEN

    public static final String kEY_GAME_TOKEN = "key_game_token"; //学习游戏的token，存储在内部
    /**
     * A different value from kEY_GAME_TOKEN, so the two tokens are stored apart even though their
     * trailing comments read alike.
     */
    public static final String kEY_MATH_GAME_TOKEN = "key_math_game_token"; //学习游戏的token，存储在内部
    public static final String KEY_flutter_config = "key_flutter_config";
    public static final String KEY_SP_FLUTTER_FETCH_IP = "key_sp_flutter_fetch_ip";

    public static final String kEY_SPLASHAD_INFO = "key_SplashAd_info";
    /**
     * Splash-ad info, its fetch time, the raw fetch result and the record are four separate keys,
     * and the raw-result value is written in upper case, unlike its neighbours.
     */
    public static final String kEY_SPLASHAD_INFO_FETCH_TIME = "key_SplashAd_info_fetch_time";

    public static final String kEY_SPLASHAD_INFO_FETACH_RESULT = "kEY_SPLASHAD_INFO_FETACH_RESULT";//网络返回的广告信息的原始数据
    public static final String kEY_SPLASHAD_RECORD = "key_SplashAd_Record";
    public static final String kEY_MAINHOME_POPUPAD_RECORD = "key_MainHome_PopupAd_Record";
    /**
     * These three advert values match their field names exactly, upper case included.
     */
    public static final String KEY_ADVERT_AFTER_15_MIN = "KEY_ADVERT_AFTER_15_MIN";
    public static final String KEY_ADVERT_FETCH_TIME = "KEY_ADVERT_FETCH_TIME";
    public static final String KEY_ADVERT_FRONT_BACK_OFF = "KEY_ADVERT_FRONT_BACK_OFF";
    public static final String KEY_VOTE_GUIDE_TIME = "key_vote_guide_time"; //玫瑰花投票弹窗展示的时间

    public static final String KEY_APP_CONFIG_TAB_CONFIG = "key_app_config_tab_config";
    
    public static final String kEY_LAST_CARSH_INFO = "key_last_crash_info";
    
    /**
     * These two values use camelCase with no "key_" prefix and must be matched exactly as written.
     */
    public static final String KEY_SP_OPEN_SLSDATA_LOG="openSLSDataLog";
    public static final String KEY_SP_COLLECT_SLSDATA_LOG="collectSLSDataLog";

    public static final String KEY_APOLLO_LIVE_PUSHER_SCENE="livePusherScene";

    public static final String KEY_TIPS_HOME_PAGE_POST2 = "tipsPost2";
    public static final String KEY_TIPS_HOME_PAGE_POST = "tipsPost";
    public static final String KEY_TIPS_BANNER = "tipsBanner";
    public static final String KEY_TIPS_PARENT_CHANNEL_INDEX = "parent_channel_tips_show_select_age";
    public static final String KEY_TIPS_ZAN = "tipsZan";
    public static final String KEY_TIPS_HOME_COURSE = "tipsHomeCourse";
    public static final String KEY_TIPS_MALL_TAB = "tipsMallTab";
    /**
     * Ends in an underscore, so it reads as a prefix: if a tab id is appended, for example
     * "tipsTab_" + "2" giving "tipsTab_2", each tab gets its own entry.
     */
    public static final String KEY_TIPS_TAB = "tipsTab_";
    public static final String KEY_TIPS_DOUYIN_TIPS_TAB = "tipsDouyin";
    public static final String KEY_TIPS_COLLEDGE_TAB = "tipsColledgeTab";

    public static final String KEY_TIPS_LEARN_HOME = "tipsLearnHome";
    /**
     * The three learn-home 300 values put the variant word first ("fail300", "canstart300",
     * "guide300"), so none of them starts with KEY_TIPS_LEARN_HOME's "tipsLearnHome".
     */
    public static final String KEY_TIPS_LEARN_HOME_300_FAIL = "fail300LearnHome";
    public static final String KEY_TIPS_LEARN_HOME_300_CANSTART = "canstart300LearnHome";
    public static final String KEY_TIPS_LEARN_HOME_300GUIDE = "guide300LearnHome";
    public static final String KEY_TIPS_COLLECT_AND_LIKE = "collectAndLikeTips";
    /**
     * Values in this group all start with "last_audio_play_record_", which is
     * KEY_SP_LAST_AUDIO_PLAY_RECORD's value plus an underscore. Only exact matches count, so the
     * group and that constant stay distinct.
     */
    public static final String KEY_LAST_AUDIO_PLAY_RECORD_USERID = "last_audio_play_record_userid";
    public static final String KEY_LAST_AUDIO_PLAY_RECORD_GOODS_ID = "last_audio_play_record_goods_id";
    public static final String KEY_LAST_AUDIO_PLAY_RECORD_CONTENT_ID = "last_audio_play_record_content_id";
    public static final String KEY_LAST_AUDIO_PLAY_RECORD_PLAY_PRECENT = "last_audio_play_record_play_percent";
    public static final String KEY_LAST_AUDIO_PLAY_RECORD_CANCEL = "last_audio_play_record_cancel";
    /**
     * Unlike its siblings, this value ends with an underscore, leaving room for a suffix to be
     * appended per item.
     */
    public static final String KEY_LAST_AUDIO_PLAY_BEAN = "last_audio_play_record_audio_bean_";
    public static final String KEY_LAST_AUDIO_PLAY_LIST = "last_audio_play_record_audio_list";

    /**
     * State, mode and speed use the shorter "last_audio_play_state" text, so they fall outside the
     * record group above.
     */
    public static final String KEY_LAST_AUDIO_PLAY_STATE = "last_audio_play_state";
    public static final String KEY_LAST_AUDIO_PLAY_STATE_MODE = "last_audio_play_state_mode";
    public static final String KEY_LAST_AUDIO_PLAY_STATE_SPEED = "last_audio_play_state_speed";

    /**
     * Trailing underscore again marks a prefix to which a suffix is appended, giving one entry per
     * suffix.
     */
    public static final String KEY_FIRST_AUDIO_PLAY_ = "key_first_audio_play_";

    //写笔记退出活动确认弹框的处理
    public static final String KEY_POST_ENTER_POST_EDIT_ACTIVITY = "key_post_enter_post_edit_activity";
    public static final String KEY_POST_ENTER_POST_RELEASE_CONETNT_ACTIVITY = "key_post_enter_post_release_conetnt_activity";

    public static final String KEY_EDUCATION_MONTH_ENTER = "key_education_month_enter";

    public static final String Key_LOGIN_CONTRACT_CHECK_STATUS = "login_contract_check_status";

    //【账号体系】登录用户的授权信息缓存
    public static final String KEY_USER_INFO_ACCESSTOKEN = "accessToken";
    /**
     * These account values are short unprefixed words such as "userId" and "nickname". They differ
     * from KEY_SP_USER_INFO's "user" and SP_HISTORY_USERID's "historyUserId", so none of them
     * collide.
     */
    public static final String KEY_USER_INFO_USERID = "userId";
    public static final String KEY_USER_INFO_HAS_BABYINFO = "hasBaby";
    public static final String KEY_USER_INFO_LOGINTYPE = "loginType";
    public static final String KEY_USER_INFO_ISBINDWX = "isBindWx";
    public static final String KEY_USER_INFO_ISBINDPHONE = "isBindPhone";
    public static final String KEY_USER_INFO_NICKNAME = "nickname";
    public static final String KEY_USER_INFO_USERAVATAR = "userAvatar";
    public static final String KEY_USER_INFO_SKIPBIND = "skipBind";
    public static final String KEY_USER_INFO_Vip_level = "viplevel";
    public static final String KEY_USER_INFO_MEMBER_CONFIG = "memberConfig";

    /**
     * The three skip-bind status keys are separate from KEY_USER_INFO_SKIPBIND ("skipBind"), so
     * the overall flag and each per-channel status are stored apart.
     */
    public static final String KEY_USER_INFO_SKIP_BIND_STATUS_PHONE = "skipBindPhoneStatus";
    public static final String KEY_USER_INFO_SKIP_BIND_STATUS_WX = "skipBindWxStatus";
    public static final String KEY_USER_INFO_SKIP_BIND_STATUS_ORDER = "skipBindOrderStatus";
    public static final String KEY_USER_INFO_MICRO_DARILY_NEW_COUNT = "key_micro_dailynew_count"; //微课每日更新展示的次数


    //【云宝盒】用户的个人数据
    public static final String KEY_NICOBOX_PHONE_NUMBER = "key_nicobox_phone_number";  //【Nicobox】用户Nico绑定的手机号
    public static final String KEY_NICOBOX_HAS_SET_NICOBOX_MAIN = "key_nicobox_has_set_nicobox_main";

    /**
     * Trial-guide time and the two trial-guide counters use distinct values, so the time and each
     * count are kept and cleared independently.
     */
    public static final String KEY_USER_LEARN_TRIAL_GUIDE_TIME = "key_user_learn_trial_guide_time";
    public static final String KEY_USER_LEARN_TRIAL_GUIDE_PRE_COUNT = "key_user_learn_trial_guide_pre_count";
    public static final String KEY_USER_LEARN_TRIAL_GUIDE_EVA_COUNT = "key_user_learn_trial_guide_eva_count";
    public static final String KEY_USER_LEARN_VERSION_CODE = "key_user_learn_version_code";
    public static final String KEY_USER_EVER_PLAY_WEEK_BOOK_IN_MAIN = "key_user_ever_play_week_book_in_main";


    public static final String KEY_SP_PHOTO_CHECK = "KEY_SP_PHOTO_CHECK";
    /**
     * "isFirstEnterApp" is independent of kEY_FIRST_USE and KEY_HAS_USE, so clearing one first-use
     * marker leaves the others as they were.
     */
    public static final String KEY_SP_APP_FIRST_ENTER = "isFirstEnterApp";
    public static final String KEY_MAIN_MALL_HOMEPAGENAVBAR_AGE_GUDIE = "key_main_mall_homePageNavBar_age_guide";

    /**
     * Each page gets its own first-enter key, and the values keep the fields' mixed case, for
     * example "KEY_FIRST_Enter_Gendu_Page" for the GENDU field.
     */
    public static final String KEY_FIRST_Enter_Knowledge_Page = "KEY_FIRST_Enter_Knowledge_Page";
    public static final String KEY_FIRST_Enter_GENDU_Page = "KEY_FIRST_Enter_Gendu_Page";
    public static final String KEY_FIRST_Enter_Early_Learn_Page = "KEY_FIRST_Enter_Early_Learn_Page";
    public static final String KEY_FIRST_Enter_Knowledge_Course_Page = "KEY_FIRST_Enter_Knowledge_Course_Page";

    /**
     * This value is the leading text of the three series-course keys below and of
     * KEY_SP_SERIES_COURSE_MIGRATE, yet each of those is still a separate full key.
     */
    public static final String KEY_SP_SERIES_COURSE = "key_sp_series_course";
    public static final String KEY_SP_SERIES_COURSE_SHOW_PLAY_MODE_GUIDE = "key_sp_series_course_show_play_mode_guide";
    public static final String KEY_SP_SERIES_COURSE_VIDEO_SINGLE_CLICK_PAUSE_GUIDE = "key_sp_series_course_video_single_click_pause_guide";
    public static final String KEY_SP_SERIES_COURSE_BABY_INFO = "key_sp_series_course_baby_info";
    //课程绘本课，记录分享次数的缓存
    public static final String KEY_SHARE_PINTUANV2_COUNT_ = "key_share_pintuanv2_count_";

    public static final String KEY_COMMON_SEARCH_HISTORY = "KEY_common_search_history";

    //微课完学，自动分享的时间，会加上课程id组成具体的key
    public static final String KEY_LastCourseAutoShareTime = "KEY_Last_CourseAutoShareTime";

    /**
     * 艺创课数据暂存
     */
    public static final String KEY_SP_ARTBOX_TEACHER_MESSAGE = "key_sp_artbox_teacher_message";

    /**
     * 系统通知提示缓存
     */
    public static final String KEY_SIGN_NOTICE_SHOW = "key_sign_notice_show";

    public static final String KEY_LAST_Learn_music_BEAN = "last_learn_music_bean";

    /**
     * 水印模板组的id
     */
    public static final String KEY_SP_WATERMARK_TEMPLATE_GROUP_ID = "WatermarkTemplateGroupId";

    /**
     * 漫画，学习记录缓存
     */
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD = "read_after_last_audio_play_record";
    /**
     * These five read-after fields use "key_sp_read_after_record_", while
     * KEY_SP_READ_AFTER_PLAY_RECORD uses "read_after_last_audio_play_record", so that value is not
     * their common prefix.
     */
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_CONTENTID = "key_sp_read_after_record_contentid";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_CATEGORYID = "key_sp_read_after_record_categoryid";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_COURSEID = "key_sp_read_after_record_courseid";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_BIZTYPE = "key_sp_read_after_record_biztype";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_RELEATION = "key_sp_read_after_record_releation";

    public static final String KEY_SP_LEBO_BROWSE_UPLOAD_RESULT = "key_sp_lebo_browse_upload_result";

    /**
     * Separate played flags for the unbuy and buy cases, so each case is tracked on its own.
     */
    public static final String KEY_MATH_LOADING_LONG_PLAYED_UNBUY = "key_math_loading_long_played_unbuy";
    public static final String KEY_MATH_LOADING_LONG_PLAYED_BUY = "key_math_loading_long_played_buy";

    /**
     * Mall-home and pay each get a showed flag and a last-time key. The pay showed value starts
     * with "key_last_" although its field name has no LAST, so match it by value.
     */
    public static final String KEY_THREE_ORDER_GIFT_POP_MALLHOME_SHOWED = "key_three_order_gift_pop_mallhome_showed";
    public static final String KEY_LAST_THREE_ORDER_GIFT_POP_MALLHOME_TIME = "key_last_three_order_gift_pop_mallhome_time";
    public static final String KEY_THREE_ORDER_GIFT_POP_PAY_SHOWED = "key_last_three_order_gift_pop_pay_showed";
    public static final String KEY_LAST_THREE_ORDER_GIFT_POP_PAY_TIME = "key_last_three_order_gift_pop_pay_time";
    public static final String KEY_SP_LAST_AUDIO_PLAY_RECORD = "last_audio_play_record";
    public static final String KEY_SP_SERIES_COURSE_MIGRATE = "key_sp_series_course_migrate";

    //搜索历史
    public static final String KEY_PICKTAG_SEARCH_HISTORY_GOODS  = "KEY_picktag_search_history_goods"; // 课程
    /**
     * Together with the goods key above, these share "KEY_picktag_search_history_" and differ only
     * in the last word, so each list is stored apart from the others and from
     * KEY_COMMON_SEARCH_HISTORY.
     */
    public static final String KEY_PICKTAG_SEARCH_HISTORY_TOPIC  = "KEY_picktag_search_history_topic"; // 话题
    public static final String KEY_PICKTAG_SEARCH_HISTORY_CUSTOM_TAG  = "KEY_picktag_search_history_custom_tag"; // 自定义

    /**
     * Any constant added after this one needs a value not already used here, because two fields
     * with one value name a single entry.
     */
    public static final String KEY_MAIN_HOME_PASTE_NICO_STRING = "key_main_home_paste_nico_string";
}
