/*
 * Collects app-wide constants: a network success code and user-facing error texts, Intent extra
 * keys, login and birth-status values, order types, and many screen request and result codes, plus
 * fixed addresses and labels. Only constants are declared. Many int values repeat under different
 * names, so a value alone does not show which meaning a caller intends.
 */
package com.dorrotor.base_lib.constant;

public class NgmmConstant {

    public static final int NET_SUCCESS_CODE = 10000;
    public static final String NET_WORK_ERROR = "网络开小差,请稍后重试";

    /**
     * 网络异常提示语
     */
    public static final String REQUEST_NET_WORK_ERROR = "数据异常，请稍后再试";
    /**
     * Holds the same text as NET_WORK_ERROR, so the two show identical messages, while
     * REQUEST_NET_WORK_ERROR holds different text.
     */
    public static final String NET_FAIL_MESSAGE = "网络开小差,请稍后重试";

    /**
     * 通知栏跳转参数
     */
    public static final String EXTRA_NOTIFICATION_PAGE = "extra_notification_extra_map";
    public static final String EXTRA_NOTIFICATION_Title = "extra_notification_extra_title";
    public static final String EXTRA_NOTIFICATION_Mini_url = "extra_notification_extra_mini_url";

    public static final String EXTRA_AD_URL = "extra_ad_url";


    /**
     * 微信登录
     */
    public static final String WX_LOGIN_TYPE = "WECHAT";
    public static final String PHONE_LOGIN_TYPE = "PHONE";


    /**
     * 宝宝状态
     */
    public static final int BIRTH_STATUS_UNKNOW = -1;
    /**
     * The numbers do not follow the order of the stages: awaiting birth is 0, the stage before it
     * is 1, born is 2 and unknown is -1. A less-than test therefore does not rank stages.
     */
    public static final int BIRTH_STATUS_PREGNANT = 1;//待孕
    public static final int BIRTH_STATUS_TO = 0;//待产
    public static final int BIRTH_STATUS_BORN = 2;//已出生

    /**
     * 订单类型
     */
    public static final int TRADE_TYPE_VIRTUAL = 0;
    public static final int TRADE_TYPE_REAL = 1;
    public static final int TRADE_TYPE_KNOWLEDGE = 2;

    public static final int TRADE_TYPE_EARLY_LEARNING = 3;
    public static final int TRADE_TYPE_MATH_BOX = 4;
    /**
     * Order type numbers skip 5, 8 to 10, 12 and 13, and TRADE_TYPE_series is 14.
     */
    public static final int TRADE_TYPE_AGENCY_FEES = 6;
    public static final int TRADE_TYPE_KNOWLEDGE_GAME = 7;
    public static final int TRADE_TYPE_series = 14;
    public static final int TRADE_TYPE_11 = 11;
    /**
     * 通用的结果页
     * 支付结果页 支付成功有分享操作的，根据返回状态跳转相应页面
     */
    public static final int REQUEST_CODE_SKIP_MATHGAME = 406;

    /**
     * RES_CODE_FAIL (402) equals RESULT_CODE_PAY_RESULT_PAY_NEXT, so a handler cannot tell these
     * two results apart by value.
     */
    public static final int RES_CODE_SUCCESS = 403;
    public static final int RES_CODE_FAIL = 402;


    /**
     * 视频播放完成度
     */
    public static final float VIDEO_PLAY_COMPLETE_PERCENT = 0.80f;


    public static final String AGREEMENT_USER ="https://m.app.example/app/agreement";
    public static final String AGREEMENT_USER_TITLE ="用户协议" ;

    public static final String APP_NAME ="示例应用" ;

    public static final String INTENT_ACTON_ACTIVITY_BUY_UPDATE ="intent_acton_activity_buy_update";

    public static final String LOG_TAG_COLLEGE="jiaozi_college";


    public static final String WEEK_BOOK_DEFAULT_ICON_URL = "https://staticimg.app.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";


    /**
     * pay code
     */
    public static final int CODE_not_install_wx_app = 1001010086;

    /**
     * 宝宝状态
     * 预产期，宝宝状态变化
     */
    public static final int REQ_CODE_BIRTH_STATUS_EDIT = 10086;
    /**
     * Request 10086 pairs with result 10088. Both fit within the 16-bit limit that
     * FragmentActivity places on request codes.
     */
    public static final int RES_CODE_BIRTH_STATUS_OK = 10088;


    public static final int MAIN_HOME_SLIDER_INDEX = 1;
    /**
     * 在用户未登录的情况下用于登陆 login
     */
    public static final int Reqeust_code_guest_phonelogin = 2000;
    /**
     * Phone-login results run 1 to 4 and phone-bind results run 1 to 3, with the same meaning for
     * each number (1 success, 2 fail, 3 cancel). Only the request code tells which flow ended.
     * None of these values equals Activity.RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int Result_code_phonelogin_sucess = 1;
    public static final int Result_code_phonelogin_fail = 2;
    public static final int Result_code_phonelogin_cancel = 3;
    public static final int Result_code_phonelogin_skip = 4;

    public static final int Reqeust_code_guest_phonebind = 3001;
    public static final int Result_code_phonebind_sucess = 1;
    public static final int Result_code_phonebind_fail = 2;
    public static final int Result_code_phonebind_cancel = 3;

    public static final int REQ_CODE_NEW_CELL_DETAIL = 10028;
    public static final int RES_CODE_NEW_CELL_DETAIL = 10030;

    public static final int SELF_FRAGMENT_EVALUATION_EVER_EVA = 1;
    public static final int SELF_FRAGMENT_EVALUATION_AGE_BELOW_3 = 2;



    /**
     * Holds 2000, the same value as Reqeust_code_guest_phonelogin, so the two cannot both be case
     * labels in one switch.
     */
    public static final int REQ_POST_TAG = 2000 ;//标签选择  PickTagActivity
    public static final  int Fulishe_guide_micro_pageid_fls=9495;
    public static final  int Fulishe_guide_micro_pageid_sc=9829;
    /**
     * Resolves at compile time to 9495, the value of Fulishe_guide_micro_pageid_fls.
     */
    public static final  int Fulishe_guide_micro_pageid=Fulishe_guide_micro_pageid_fls;

    public static final int REQ_EDIT_post= 2006 ;//PostEditActivity
    public static final int REQ_Video_preview = 2004 ;//VideoPreViewActivity
    public static final int REQ_Publish_post= 2005 ;//发表/发布文章 PublishPostActivity
    public static final int REQ_Gallery = 2001 ;//选多张图片(相册)
    public static final int REQ_GalleryVideo = 2003 ;//选视频(相册)
    public static final int REQ_System_Video = 2002 ;//选视频(拍摄)

    /**
     * Holds 400, not Android's Activity.RESULT_OK, which is -1, so one cannot stand in for the
     * other. It also equals REQ_CODE_OPEN_CASHIER.
     */
    public static final int RESULT_OK = 400;

    /**
     * 打开支付收银台 打开的是后也叫做PayCashierActivity   支付宝、微信 选择
     */
    public static final int REQ_CODE_OPEN_CASHIER = 400;

    /**
     * Request codes 411, 412 and 413 each have a callback code exactly ten higher: 421, 422 and
     * 423.
     */
    public static final int REQ_CODE_OPEN_CHECKOUT = 411;//打开订单页 CheckOutActivity
    public static final int REQ_CODE_OPEN_CHECKOUT_CALLBACK = 421;
    public static final int REQ_CODE_CHECKOUT_OPEN_CASHIER = 412;//订单页 打开支付收银台  PayResultActivity (MyCoursePager)
    public static final int REQ_CODE_CHECKOUT_OPEN_CASHIER_CALLBACK = 422;
    public static final int RESULT_CODE_OPEN_CASHIER_CALLBACK = 409;


    /**
     * 月卡、永久会员打开支付收银台 打开的是后也叫做PayCashierActivity   支付宝、微信 选择
     */
    public static final int REQ_CODE_BUYMEMBER_OPEN_CASHIER = 413;
    public static final int REQ_CODE_BUYMEMBER_OPEN_CASHIER_CALLBACK = 423;

    public static final int RESULT_CODE_PAY_RESULT_ONBACK = 401;//PayResultActivity 回调 回退按钮点击
    /**
     * Both this constant and RESULT_CODE_PAY_RESULT_ONBACK are 401. They are told apart only by
     * which argument of onActivityResult carries them.
     */
    public static final int REQUEST_CODE_OPEN_PAY_RESULT = 401;//PayResultActivity 页面 openActivityForResult
    public static final int RESULT_CODE_PAY_RESULT_PAY_NEXT = 402;//PayResultActivity 回调 支付下一步
    public static final int RESULT_CODE_PAY_Look_trade_detail = 404;//PayResultActivity 回调 查看订单详情
    public static final int RESULT_CODE_PAY_again = 408;//PayResultActivity 回调 支付失败：再次支付

    /**
     * Holds 3, which equals REQ_CODE_RECEIVE_GIFT and both cancel codes, so it has meaning only
     * alongside the request code it answers.
     */
    public static final int PAY_CASHIER_RESULT_CODE_PAY_SUCCESS_FROM_MATHGAME = 3;//从数学游戏支付


    /**
     * 打开我的订单列表页 支付成功后 点击去看看跳转到我的订单页 CourseListActivity
     */
    public static final int REQ_CODE_OPEN_TRADE_LIST = 426;

    /**
     * 续费： 打开支付tab 打开的是后也叫做PayCashierActivity   支付宝、微信 选择
     */
    public static final int REQ_CODE_RENEW_MEMBER_OPEN_CASHIER_CALLBACK = 428;


    //库存品系列课 领取整本书
    public static final int REQ_CODE_RECEIVE_GIFT = 3;
    // 新手礼包
    public static final int REQ_CODE_RECEIVE_GIFT_Learn = 1001;




    public static final String Extra_PAYMENT = "extra_paymentBean";
    public static final String Extra_paySucess = "extra_pay_success";
    public static final String Extra_trade_id = "extra_trade_id";
    public static final String Extra_pay_trade = "extra_payTradeBean";

    public static final int REQ_CODE_REFRESH_READ_AFTER_KEY = 431;
    public static final int RESELT_CODE_REFRESH_READ_AFTER_KEY = 432;





}
