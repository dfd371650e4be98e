package com.dorrotor.base_lib.net.res.gendu;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class GetFollowReadPoetryDetailRes {
}
