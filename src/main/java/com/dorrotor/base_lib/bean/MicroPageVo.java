package com.dorrotor.base_lib.bean;

/**
 * The micro page as GoodsService answers it; the page data the micro page shows (MicroPageDataVo)
 * under the service's name.
 */
public class MicroPageVo extends MicroPageDataVo {
}
