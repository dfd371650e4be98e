/*
 * Defines string codes for course kinds and a TypeCode annotation that names some of them for lint
 * checks on annotated String elements. The Java names often differ from the strings they hold:
 * series_assembling_blocks holds "assembling_blocks" and CHILD_EDUCATION holds
 * "early_formal_course", so matching against data must use the values. Strings read from parsed or
 * built text are separate objects, so comparisons with these constants need equals, not ==.
 */
package com.dorrotor.base_lib.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CourseSymbolType {

    /**
     * Only nine of the nineteen constants appear here, so handing an unlisted one such as WEEKBOOK
     * or Music_venue to a TypeCode element draws a lint warning. With SOURCE retention the check
     * happens only at build time and nothing is enforced at runtime.
     */
    @StringDef({CourseSymbolType.Knowledge,
            CourseSymbolType.BABY,
            CourseSymbolType.MATH_BOX,
            CourseSymbolType.Early_baby_care,
            CourseSymbolType.MATH_Game,
            CourseSymbolType.Early_first_course,
            CourseSymbolType.Early_new_course,
            CourseSymbolType.Early_trail_course,
            CourseSymbolType.FOLLOWREAD,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeCode {
    }

    /**
     * type - 心理课
     */
    public static final String Knowledge = "knowledge";

    /**
     * type - 交通
     */
    public static final String BABY = "baby";

    /**
     * type - 数学盒子
     */
    public static final String MATH_BOX = "mathbox";

    /**
     * type - 早教 - 育儿知识
     */
    public static final String Early_baby_care = "early_baby_care";

    /**
     * type -  数学探秘
     */
    public static final String MATH_Game = "mathGame";

    /**
     * type -  早教第一课
     */
    public static final String Early_first_course = "early_first_course";
    /**
     * type -  新早教
     */
    public static final String Early_new_course = "early_new_course";
    /**
     * type -  电台
     */
    public static final String Music_venue = "music_venue";

    /**
     * type -  幼小衔接
     */
    public static final String CHILDCARE= "childcare";

    /**
     * type -  免费试听课
     */
    public static final String Early_trail_course = "early_trail_course";

    /**
     * type -  早教正式课
     */
    public static final String CHILD_EDUCATION = "early_formal_course";

    /**
     * type - 早教系列课
     */
    public static final String CHILD_EDUCATION_COURSE = "earlyEducation_new";

    /**
     * type - 早教-妈妈集
     */
    public static final String CHILD_EDUCATION_MOM_COURSE = "mom_course";

    /**
     * type -  早教电台
     */
    public static final String MOM_RADIO_STATION = "mom_radio_station";

    /**
     * type - art_boxes【艺术百宝箱】
     */
    public static final String art_boxes = "art_boxes";

    /**
     * type - series_assembling_blocks【百变积木】
     */
    public static final String series_assembling_blocks = "assembling_blocks";

    /**
     * type -  读后感(会员任务)
     */
    public static final String FOLLOWREAD= "followRead";

    /**
     * type -  周记本
     */
    public static final String WEEKBOOK= "weekBook";

    /**
     * type -  六十年代爱上你
     */
    public static final String SIXTY= "sixty";
}
