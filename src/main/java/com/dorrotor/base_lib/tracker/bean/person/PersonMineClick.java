/*
 * Defines the fixed labels for clicks on entries of the personal "mine" page, and a StringDef
 * annotation that lets lint restrict a String parameter to these labels. Any code using a constant
 * receives its string value, so editing a value changes that string everywhere it is used, while
 * renaming a constant does not.
 */
package com.dorrotor.base_lib.tracker.bean.person;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PersonMineClick {

    /**
     * Blank lines split the constants into groups. Names mix upper and mixed case, but only the
     * string values exist at run time.
     */
    public static final String PERSON_HOME = "个人主页";
    public static final String ORDER = "我的订单";
    public static final String COURSE = "已购课程";
    public static final String STUDY_REPORT = "我的学习报告";
    public static final String MATH_BUY = "我的数学课(已购)";
    public static final String MATH_NOT_BUY = "我的数学课(未购)";
    public static final String EARLY_LEARNING_BUY = "我的早教课(已购)";
    public static final String EARLY_LEARNING_NOT_BUY = "我的早教课(未购)";
    public static final String CDKEY = "兑换码";
    public static final String COUPON = "优惠券";
    public static final String SHOPCAR = "购物车";
    public static final String NEW_USER = "新人专享";
    public static final String SURVEY = "有奖调研";
    public static final String INTEGRAL_CENTER = "积分中心入口";
    public static final String DIST = "分销合伙人入口";
    public static final String MYPOST = "我的帖子";
    public static final String COLLECT = "我的收藏";
    public static final String EVALUATION = "宝宝成长测评";
    public static final String EDIT_BABY_INFO = "宝宝信息编辑入口";
    public static final String EDIT_PERSON_INFO = "人资料图像入口";
    public static final String MESSAGE = "消息";
    public static final String FEEDBACK = "问题反馈";
    public static final String ONLINE_SERVICE = "在线客服";
    public static final String SETTING = "设置";

    public static final String ACCOUNT_BIND = "帐号绑定";

    /**
     * This is the only value in plain ASCII; it is listed in the annotation like the others.
     */
    public static final String BANNER = "banner";
    public static final String MEMBER_CENTER = "黑卡中心";
    public static final String WALLET_CENTER = "账户";
    public static final String Mom_radio_station = "糕妈电台";
    public static final String Share_GIFT = "分享有礼";
    public static final String My_Gift_card = "我的礼品卡";

    public static final String ME_Micro_COLLECT = "收藏";
    public static final String ME_Micro_MESSAGE = "顶部消息按钮";

    /**
     * All 33 constants declared above appear in this list, though in a different order. A new
     * constant must also be added here, or lint will flag it wherever it is passed to a parameter
     * annotated with PersonMineClickEnum.
     */
    @StringDef({
            PERSON_HOME,
            ORDER,
            COURSE,
            STUDY_REPORT,
            MATH_BUY,
            MATH_NOT_BUY,
            EARLY_LEARNING_BUY,
            EARLY_LEARNING_NOT_BUY,
            CDKEY,
            COUPON,
            SHOPCAR,
            NEW_USER,
            SURVEY,
            INTEGRAL_CENTER,
            DIST,
            MYPOST,
            COLLECT,
            EVALUATION,
            EDIT_BABY_INFO,
            EDIT_PERSON_INFO,
            MESSAGE,
            FEEDBACK,
            ONLINE_SERVICE,
            SETTING,
            BANNER,
            Mom_radio_station,
            ACCOUNT_BIND,

            MEMBER_CENTER,
            WALLET_CENTER,
            Share_GIFT,
            My_Gift_card,

            ME_Micro_COLLECT,
            ME_Micro_MESSAGE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PersonMineClickEnum {
    }
}
