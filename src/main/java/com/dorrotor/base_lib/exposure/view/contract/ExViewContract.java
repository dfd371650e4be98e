package com.dorrotor.base_lib.exposure.view.contract;

import com.dorrotor.base_lib.exposure.bean.MicroPageExposureBean;

/** A view that carries the exposure data of the node it shows. */
public interface ExViewContract<T extends MicroPageExposureBean> {
    T getViewData();

    void setViewData(T data);
}
