package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * First-chance handler of links: returns true when it opened the URL itself.
 */
public interface ILoreLauncher extends IProvider {
    boolean launch(String url);
}
