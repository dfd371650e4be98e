/*
 * Holds the fixed text values recorded for screen-casting button clicks and for the business area
 * a click belongs to. It also declares two StringDef annotations that let Android lint check a
 * String parameter against each set of values.
 */
package com.dorrotor.base_lib.tracker.bean.dlna;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DLNATrackConstant {

    public static final String Button_name_exit = "退出";
    public static final String Button_name_change_device = "换设备";
    public static final String Button_name_go_tv_play = "投屏";

    public static final String BusinessAttribute_Art_box = "艺术盒子";
    public static final String BusinessAttribute_PinDa = "拼搭盒子";
    public static final String BusinessAttribute_Child_Education = "新早教";
    public static final String BusinessAttribute_EARLY_LEAN = "早教";
    public static final String BusinessAttribute_MATH = "数学";
    public static final String BusinessAttribute_CONTENT = "课程";
    public static final String BusinessAttribute_WEB_Game = "游戏";

    /**
     * Limits an annotated String to the three button-name constants. SOURCE retention means the
     * annotation is dropped at compile time and only lint sees it.
     */
    @StringDef({
            Button_name_exit,
            Button_name_change_device,
            Button_name_go_tv_play
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessName {
    }

    /**
     * Applies the same check to the seven business-attribute constants; the trailing comma in the
     * list is legal Java.
     */
    @StringDef({
            BusinessAttribute_Art_box,
            BusinessAttribute_PinDa,
            BusinessAttribute_Child_Education,
            BusinessAttribute_EARLY_LEAN,
            BusinessAttribute_MATH,
            BusinessAttribute_CONTENT,
            BusinessAttribute_WEB_Game,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessAttribute {
    }
}
