/*
 * Sets up the process-wide services for the app. Startup splits on whether the current process
 * name equals the package name: the main process runs the full chain of routing, environment,
 * logging, crash reporting, database, Flutter and customer-service setup, while other processes do
 * only routing, utilities, environment and logging. The privacy-agreement flag, read from
 * preferences in onCreate, holds back analytics, crash reporting and full customer-service setup,
 * and initAfterPrivacyCheck runs them later once the user agrees. Holds the static context and the
 * lazily created ShareInfo that the base activities and fragments observe.
 */
package com.dorrotor.base_lib.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.crash.BuglyCrashCallback;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.database.NgmmDatabaseManager;
import com.dorrotor.base_lib.service.IFlutterXService;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.Utils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseApplication extends Application {
    private static final String LOG_ATG = "BaseApplication";
    /** 是否为调试模式 */
    public static boolean isDebug = true;
    public static Context appContext;
    public static boolean isUserPrivacyAgree = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is assigned before anything else, because getShareInfo and initCrashService
        // read this static field.
        appContext = getApplicationContext();
        /*检测应用是否在主进程中*/
        String processName = DeviceUtils.getProcessName();
        String packageName = getPackageName();
        NLog.info(LOG_ATG, "processName = "+processName);
        // The stored agreement is read before branching, because every privacy-gated init below
        // checks this flag.
        isUserPrivacyAgree = SharePreferenceUtils.BaikeApp.getAgreement();
        if(processName.equals(packageName)){
            runOnMainProcess();
        } else {
            runOnRemoteProcess();
        }
    }

    private void runOnMainProcess() {
        NLog.info(LOG_ATG, "runOnMainProcess()");
        NLog.info(LOG_ATG, "start = " + System.currentTimeMillis());
        // ARouter must be initialized before inject(this), which fills globalService, and before
        // any navigation lookups further down.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
        ARouter.getInstance().inject(this);
        NLog.info(LOG_ATG, "end = " + System.currentTimeMillis());
        // initEnv also starts analytics, but only when the privacy flag is already true.
        initEnv(this);
        Utils.init(this);

        initGlobalConfig();
        initLogService();
        initCrashService(this);

        NgmmDatabaseManager.getInstance(this);

        initFlutterXService(this);
        initOnlineService();
    }

    /** 客服: full init after the privacy agreement, before it only the configuration. */
    private void initOnlineService() {
        // The lookup returns null when no implementation is registered, and setup is then skipped.
        IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        if (onlineService != null) {
            if (isUserPrivacyAgree) {
                onlineService.initData(this);
            } else {
                onlineService.config(this);
            }
        }
    }

    private void initFlutterXService(BaseApplication baseApplication) {
        IFlutterXService flutterXService = ARouter.getInstance().navigation(IFlutterXService.class);
        if (flutterXService != null) {
            // The Flutter service is configured with debug turned off before it is initialized.
            flutterXService.setDebug(false);
            flutterXService.flutterInitialization(baseApplication);
        }
    }

    /**
     * Other processes skip the global config, crash reporting, database, Flutter and
     * customer-service setup that the main process performs.
     */
    private void runOnRemoteProcess() {
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
        ARouter.getInstance().inject(this);
        Utils.init(this);
        initEnv(this);
        initLogService();
    }

    public void initAfterPrivacyCheck() {
        // The flag is set first because initSensorsData and initCrashService each return early
        // while it is false.
        isUserPrivacyAgree = true;
        initSensorsData();
        initCrashService(this);
        IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        if (onlineService != null) {
            onlineService.initSdk();
        }
    }

    private void initEnv(Application application) {
        AppUrlAddress.setEnv(2);
        initSensorsData();
    }

    private void initSensorsData() {
        if (isUserPrivacyAgree) {
            SensorsDataMgr.getInstance().init(this, true);
        }
    }

    /**
     * This field is filled by ARouter's inject(this) in either startup path. It stays null if no
     * implementation is registered.
     */
    @Autowired
    IGlobalService globalService;

    /**
     * 初始化全局配置
     */
    public void initGlobalConfig() {
        if (globalService != null) {
            globalService.initData();
        }
    }

    /**
     * 初始化日志配置
     */
    private void initLogService() {
        NLog.setLogSwitch(isDebug);
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 不显示线程信息
                .methodOffset(1)        // 隐藏内部方法调用的偏移量
                .methodCount(5)         // 要显示的方法行数
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return isDebug;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //Default Install MultiDex Patch
        MultiDex.install(this);
    }

    private void initCrashService(Application application) {
        // Crash reporting starts only after agreement, and it attaches the device's Android ID,
        // the logged-in user id and the app version code.
        if (!isUserPrivacyAgree)
            return;
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);
        // 设置crash 第一次回调
        userStrategy.setCrashHandleCallback(new BuglyCrashCallback());
        CrashReport.initCrashReport(getApplicationContext(), userStrategy);
        CrashReport.putUserData(appContext, "androidId", DeviceUtils.getAndroidId(appContext)); // 上报Android ID
        CrashReport.setUserId(String.valueOf(LoginUtils.getUserId())); // 设置用户ID
        CrashReport.setAppVersion(application, String.valueOf(AppUtils.getAppVersionCode(application)));
    }

    /** 共享的信息Info类*/
    private static ShareInfo shareInfo;

    public static ShareInfo getShareInfo() {
        // The ShareInfo is created at most once, under the class lock, from appContext, so the
        // first call has to come after onCreate has set appContext.
        if (shareInfo == null) {
            synchronized (BaseApplication.class) {
                if (shareInfo == null) {
                    shareInfo = new ShareInfo(appContext);
                }
            }
        }
        return shareInfo;
    }
}
