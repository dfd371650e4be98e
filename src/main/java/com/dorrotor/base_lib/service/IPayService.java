package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The pay module; its presence turns on the instalment options handed to H5 pages.
 */
public interface IPayService extends IProvider {
}
