package com.dorrotor.base_lib.net.res;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class RollingBarrageRes {
    private String nickName;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }
}
