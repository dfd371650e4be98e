package com.dorrotor.base_lib.micropage.topbanner;

import com.dorrotor.base_lib.micropage.MicroImageBean;

/**
 * One icon of the top banner's icon row: its picture and where a tap goes.
 */
public class MicroTopBannerIconBean extends MicroImageBean {
}
