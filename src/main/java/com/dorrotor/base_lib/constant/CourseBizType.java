/*
 * Declares the int course type codes and a TypeCode annotation that lists all eleven of them, so
 * lint can flag an element marked @TypeCode that receives any other int.
 */
package com.dorrotor.base_lib.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values are not contiguous: 6, 7 and 12 are unused, and Series_course (13) is declared after
 * CHILD_EDUCATION (14).
 */
public class CourseBizType {
    /**
     * SOURCE retention keeps TypeCode out of the class files, so it is checked only at build time
     * and cannot be read by reflection.
     */
    @IntDef({CourseBizType.Knowledge,
            CourseBizType.English,
            CourseBizType.Early_learn,
            CourseBizType.Math,
            CourseBizType.FreeKnowledge,
            CourseBizType.Math_Game,
            CourseBizType.New_Cell,
            CourseBizType.Follow_Read,
            CourseBizType.LearnExtends,
            CourseBizType.CHILD_EDUCATION,
            CourseBizType.Series_course})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeCode {
    }

    /**
     * type - 知识
     */
    public static final int Knowledge = 1;

    /**
     * type - 英语
     */
    public static final int English = 2;

    /**
     * type - 早教
     */
    public static final int Early_learn = 3;

    /**
     * type - 数学盒子
     */
    public static final int Math = 4;

    /**
     * type - 免费知识
     */
    public static final int FreeKnowledge = 5;

    /**
     * type -  数学探秘
     */
    public static final int Math_Game = 8;

    /**
     * type -  细胞课程
     */
    public static final int New_Cell = 9;

    /**
     * type -  读后感(会员任务)
     */
    public static final int Follow_Read = 10;

    /**
     * type -  扩展课(学园课程)
     */
    public static final int LearnExtends = 11;


    /**
     * type -  小胖科学实验室
     */
    public static final int CHILD_EDUCATION = 14;
    /**
     * type -  系列课程
     */
    public static final int Series_course = 13;

}
