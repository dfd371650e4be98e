/*
 * Groups int codes and String keys, named as screen request codes, result codes, picker categories
 * and Intent extra keys, as static final constants with no behaviour. Each is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value takes
 * effect only in callers that are rebuilt.
 */
package com.dorrotor.base_lib.constant;

public class ActivityConstant {

    /**
     * 跳转支付收银台请求码
     */
    public static final int PAY_CASHIER_OPEN_REQUEST_CODE = 400;

    /**
     * artcle posting (发文章) 标签,栏目tag
     */
    public static final int PICK_Catagory_Tag_and_goods = 1;
    /**
     * The four pick categories take the distinct values 1 to 4, so one int selects exactly one of
     * them.
     */
    public static final int PICK_Catagory_Tag = 2;
    public static final int PICK_Catagory_goods = 3;
    public static final int PICK_Catagory_topic = 4;

    /**
     * new gallery select
     */
    public static final int NEW_GALLERY_ACTIVITY_REQUEST_CODE_PICK = 801;
    public static final int NEW_GALLERY_ACTIVITY_RESULT_CODE_PICK = 901;

    public static final int REQUEST_CODE_PICK_TAG = 1004;

    public static final String EXTRA_PICK_RESULT = "extra_pick_result";
    /**
     * gallery
     */
    public static final int GALLERY_ACTIVITY_REQUEST_CODE_PREVIEW = 301;
    public static final int GALLERY_ACTIVITY_REQUEST_CODE_CAMERA = 302;
    public static final int GALLERY_ACTIVITY_RESULT_CODE_PREVIEW = 311;
    /**
     * Holds 400, the same value as PAY_CASHIER_OPEN_REQUEST_CODE. A request code and a result code
     * reach onActivityResult as separate arguments, but the two cannot both be case labels of one
     * switch on the same int.
     */
    public static final int GALLERY_ACTIVITY_RESULT_CODE_CAMERA = 400;

    /**
     * post editor
     */
    public static final int POST_REQUEST_CODE_EDIT = 100;
    public static final int POST_RESULT_CODE_EDIT = 200;

    /**
     * assisted fission share poster
     */
    public static final int ASSISTED_FISSION_SHARE_POSTER_REQUEST_CODE = 455;
    public static final int ASSISTED_FISSION_SHARE_POSTER_RESULT_CODE = 456;


    public static final String EXTRA_IS_EDIT_MODE = "extra_is_edit_mode";

    /**
     * Unlike the other extra keys, this value mixes upper and lower case, and Intent extra keys
     * are matched case-sensitively, so put and get must use this constant.
     */
    public static final String EXTRA_ORIGINAL_IMAGETAG = "extra_originalImageTag";
    /**
     * camera
     */
    public static final String CAMERA_ACTIVITY_RESULT_KEY_IMG_PATH = "imgPath";
    public static final String CAMERA_ACTIVITY_INTENT_KEY_COVER_IMG = "coverImg";

    /**
     * post preview
     */
    public static final String POST_PREVIEW_ACTIVITY_KEY_CURRENT_POSITION = "position";

    /**
     * post edit focus
     */
    public static final String POST_EDIT_INTENT_KEY_FOCUS_FLAG = "focusFlag";
    /**
     * 0 and 1 are the only focus values defined here: 0 names the title and 1 the content.
     */
    public static final int POST_EDIT_FLAG_FOCUS_ON_TITLE = 0;
    public static final int POST_EDIT_FLAG_FOCUS_ON_CONTENT = 1;

    /**
     * 社区：入口
     * 传参  biz_type
     */
    public static final int Biz_TYPE_Community= 1;
    /**
     * 学园：入口
     * 传参  biz_type
     */
    public static final int Biz_TYPE_LEARN= 2;
    /**
     * 亲子：入口
     * 传参  biz_type
     */
    public static final int Biz_TYPE_parent_child= 3;
    /**
     * 系列课程采购：入口
     * 传参  biz_type
     */
    public static final int Biz_TYPE_seriesCourse= 4;
    /**
     * 传参  biz_type
     */
    public static final int Biz_TYPE_child_education= 5;

}
