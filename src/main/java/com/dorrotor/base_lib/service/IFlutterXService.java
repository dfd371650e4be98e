package com.dorrotor.base_lib.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The Flutter module's set-up, looked up through ARouter at the app's start.
 */
public interface IFlutterXService extends IProvider {

    void setDebug(boolean debug);

    void flutterInitialization(Application application);
}
