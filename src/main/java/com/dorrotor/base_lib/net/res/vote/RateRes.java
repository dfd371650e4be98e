package com.dorrotor.base_lib.net.res.vote;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class RateRes {
}
