package com.dorrotor.base_lib.net.fushimicropage;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class MicroFuShiDataBean {
}
