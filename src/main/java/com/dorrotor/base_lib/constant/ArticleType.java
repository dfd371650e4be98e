package com.dorrotor.base_lib.constant;

/**
 *  文章分类
 */
public class ArticleType {

    /**
     * These are not final, so they cannot be switch labels. GOOD_TYPE starts at 3.
     */
    public static int RICH_TYPE = 1;
    public static int COMMON_TYPE = 2;
    public static int GOOD_TYPE = 3;
    public static int CHILDKNOW_TYPE = 4;
    public static int Series = 7;
    public static int Parentchild_TYPE = 6;
    public static int CHILD_EDUCATION_RECORD = 8;

}
