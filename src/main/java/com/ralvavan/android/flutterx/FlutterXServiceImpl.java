package com.ralvavan.android.flutterx;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.service.IFlutterXService;

/**
 * The Flutter module's set-up that BaseApplication looks up at the app's start: it keeps the debug
 * flag (reported to Dart by getAppInfo) and the application the Flutter pages run in.
 */
@Route(path = "/flutterX/service")
public class FlutterXServiceImpl implements IFlutterXService {

    private static boolean debug;
    private static Application application;

    @Override
    public void init(Context context) {
    }

    @Override
    public void setDebug(boolean debug) {
        FlutterXServiceImpl.debug = debug;
    }

    @Override
    public void flutterInitialization(Application application) {
        FlutterXServiceImpl.application = application;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Application getApplication() {
        return application;
    }
}
