package com.dorrotor.base_lib.constant;

/** ARouter paths named by constant. */
public class AppPath {
    public static final String PATH_COMMON_POST_COVER = "/common/postCover";
}
