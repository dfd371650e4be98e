package com.dorrotor.base_lib.net.seriescourse.pinda.level1;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class SeriesCourseLevel1Bean {
}
