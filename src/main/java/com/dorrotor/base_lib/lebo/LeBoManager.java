/*
 * Wraps LelinkSourceSDK to find cast receivers and push a video URL to one of them, relaying
 * events to a single LeBoAdapterListener. initLeBo binds the SDK with credentials chosen by app
 * type and registers the browse, connect and play listeners, so events arrive only after it has
 * run. browse and stopBrowse run on a private HandlerThread, and SDK events meant for the listener
 * are re-posted to the UI thread. leBoVideoUrl is set by playVideo, read by the completion and
 * error callbacks, and reset by clearInfo. Diagnostic text goes to the dev tracker through
 * trackerDlnaInfo.
 */
package com.dorrotor.base_lib.lebo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeBoManager implements IBindSdkListener {

    private static final String LOG_TAG = "LEBO_LeBoManager";
    /**
     * initLeBo picks one pair of these credentials according to the app type.
     */
    private static final String AppIdMainApp = "YOUR_LEBO_MAIN_APP_ID";
    private static final String AppSecretMainApp = "YOUR_LEBO_MAIN_APP_SECRET";
    private static final String AppId_learnApp = "YOUR_LEBO_LEARN_APP_ID";
    private static final String AppSecret_learnApp = "YOUR_LEBO_LEARN_APP_SECRET";
    private static final String AppId_boxApp = "YOUR_LEBO_BOX_APP_ID"; // 微仓id
    private static final String AppSecret_boxApp = "YOUR_LEBO_BOX_APP_SECRET"; // 微仓secret

    private Context mContext;
    private static LeBoManager sInstance;
    private LeBoAdapterListener mLeBoAdapterListener;
    /**
     * Holds the URL being cast, or an empty string when none is.
     */
    private String leBoVideoUrl = "";

    /**
     * Holds the last browse result. It is replaced only on the UI thread, and
     * getLeLinkServiceInfoList returns this same list object, so callers see later updates through
     * it.
     */
    private List<LelinkServiceInfo> mLeLinkServiceInfoList = new ArrayList<>();
    private boolean isDebug = false;
    /** handlerThread 创建一个工作线程，异步读取扫描数据 */
    private HandlerThread mHandlerThread = null;

    /**
     * Posts to mHandlerThread's looper, whose single queue runs browse and stopBrowse requests one
     * at a time in the order they were posted.
     */
    private Handler mThreadHandler;

    /**
     * Both maps are filled once by initErrorMap in the constructor, and onError looks up a
     * failure's codes in them. A code that is not listed gives null.
     */
    private Map<Integer, String> errorWhatMap = new HashMap<>();
    private Map<Integer, String> errorExtraMap = new HashMap<>();

    /**
     * Keeps the application context rather than the one passed in. The thread is started before
     * the Handler is built because getLooper needs a started thread.
     */
    private LeBoManager(Context context) {
        mContext = context.getApplicationContext();
        mHandlerThread = new HandlerThread("lebo-browser-HandlerThread");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper());
        initErrorMap();
    }

    /**
     * The first call builds the instance from that call's context; later calls return it and
     * ignore their argument.
     */
    public static LeBoManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LeBoManager.class) {
                if (sInstance == null) {
                    sInstance = new LeBoManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores the debug flag and forwards it to the SDK. No browse, connect or play event reaches
     * mLeBoAdapterListener except through the SDK listeners registered here.
     */
    public void initLeBo(boolean isDebug) {
        this.isDebug = isDebug;

        String appId;
        String appSecret;
        boolean isRalvavanApp = AppUtils.isRalvavanApp(mContext);
        boolean isWeStoreApp = AppUtils.isNicoboxApp(mContext);
        // The Ralvavan check comes first, so when both checks are true the main-app pair is used;
        // any other app falls back to the learn-app pair.
        if (isRalvavanApp) {
            appId = AppIdMainApp;
            appSecret = AppSecretMainApp;
        } else if (isWeStoreApp) {
            appId = AppId_boxApp;
            appSecret = AppSecret_boxApp;
        } else {
            appId = AppId_learnApp;
            appSecret = AppSecret_learnApp;
        }

        LelinkSourceSDK.getInstance().setOption(65541, false);
        LelinkSourceSDK.getInstance().bindSdk(mContext, appId, appSecret, this);

        LelinkSourceSDK.getInstance()
                .setBrowseResultListener(
                        new IBrowseListener() {
                            @Override
                            public void onBrowse(int type, List<LelinkServiceInfo> list) {
                                // Only type 1 is handled as a result; any other type is logged and
                                // the cached list stays as it was.
                                if (type == 1) {
                                    // The result is copied on the SDK callback thread so the UI
                                    // runnable works on its own list. A null or empty result still
                                    // gives an empty copy, which clears the cached list.
                                    final List<LelinkServiceInfo> browsed = new ArrayList<>();
                                    if (!CollectionUtils.isEmpty(list)) {
                                        browsed.addAll(list);
                                        long uploadTime =
                                                SharePreferenceUtils.getLeboBrowseResultUploadTime();
                                        long currentTime = System.currentTimeMillis();
                                        // The upload is throttled to once a day, and -1 means no
                                        // time has been recorded yet. Example: after an upload at
                                        // time T, a result at T + 86,400,001 ms exceeds
                                        // 1000*60*60*24 = 86,400,000 and uploads again, while one
                                        // at T + one hour does not.
                                        if (uploadTime == -1
                                                || currentTime - uploadTime
                                                        > (1000 * 60 * 60 * 24)) {
                                            // The time is stored before the message is built, so
                                            // the next 24-hour window starts from this result.
                                            SharePreferenceUtils.recordLeboBrowseResultUploadTime(
                                                    currentTime);
                                            // Each device's toString is joined with ";" into one
                                            // tracker message.
                                            StringBuffer buffer = new StringBuffer();
                                            for (LelinkServiceInfo info : browsed) {
                                                buffer.append(info.toString()).append(";");
                                            }
                                            trackerDlnaInfo(buffer.toString());
                                        }
                                    }
                                    // The list swap and onBrowseDevices run together on the UI
                                    // thread, so a listener reading getLeLinkServiceInfoList
                                    // inside the callback sees the new devices.
                                    ThreadUtils.runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    mLeLinkServiceInfoList.clear();
                                                    mLeLinkServiceInfoList.addAll(browsed);
                                                    Log.d(LOG_TAG, "onBrowseDevices()");
                                                    if (mLeBoAdapterListener != null) {
                                                        mLeBoAdapterListener.onBrowseDevices();
                                                    }
                                                }
                                            });
                                } else {
                                    Log.d(LOG_TAG, "Browse fail = " + type);
                                }
                            }
                        });

        LelinkSourceSDK.getInstance().setDebugMode(isDebug);
        LelinkSourceSDK.getInstance()
                .setConnectListener(
                        new IConnectListener() {
                            @Override
                            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int protocol) {
                                // Connect and disconnect events are only tracked and are not
                                // passed to the listener. The disconnect message carries the SDK's
                                // what and extra codes.
                                trackerDlnaInfo("onConnect " + lelinkServiceInfo.getName());
                            }

                            @Override
                            public void onDisconnect(
                                    LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
                                trackerDlnaInfo(
                                        "onDisconnect "
                                                + lelinkServiceInfo.getName()
                                                + " -> 断开连接 -> "
                                                + what
                                                + " , "
                                                + extra);
                            }
                        });

        LelinkSourceSDK.getInstance()
                .setPlayListener(
                        new ILelinkPlayerListener() {
                            @Override
                            public void onPause() {}

                            // onLoading is relayed as onLeBoPrepared, the same callback playVideo
                            // fires before it starts playback.
                            @Override
                            public void onLoading() {
                                Log.d(LOG_TAG, "onLoading()");
                                // 视频loading
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mLeBoAdapterListener != null) {
                                                    mLeBoAdapterListener.onLeBoPrepared();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onStart() {
                                Log.d(LOG_TAG, "onStart()");
                                // 播放
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mLeBoAdapterListener != null) {
                                                    mLeBoAdapterListener.onStart();
                                                }
                                            }
                                        });
                            }

                            // The SDK's stop event reaches the listener as onExitDLNA.
                            @Override
                            public void onStop() {
                                Log.d(LOG_TAG, "onStop()");
                                // 退出大屏播放
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mLeBoAdapterListener != null) {
                                                    mLeBoAdapterListener.onExitDLNA();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onSeekComplete(int position) {}

                            @Override
                            public void onCompletion() {
                                Log.d(LOG_TAG, "onCompletion()");
                                // 播放完成
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mLeBoAdapterListener != null) {
                                                    // Passes the URL that is still stored at completion
                                                    // time, which is empty if clearInfo has already run.
                                                    mLeBoAdapterListener.updatePlayCompleted(
                                                            leBoVideoUrl);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(int what, int extra) {
                                // All error handling runs inside one try on the UI thread. An
                                // exception while building the messages skips the remaining steps,
                                // including clearInfo and the listener call.
                                ThreadUtils.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    String title = "播放失败: ";
                                                    // Example: what 210010 gives the title "播放失败:
                                                    // 推送播放错误", while a what code that is not mapped
                                                    // leaves only the bare prefix.
                                                    if (errorWhatMap.containsKey(what)) {
                                                        title =
                                                                "播放失败: "
                                                                        + StringUtils
                                                                                .notNullToString(
                                                                                        errorWhatMap
                                                                                                .get(
                                                                                                        what));
                                                    }
                                                    trackerDlnaInfo(title);
                                                    // This longer tracker line adds both codes, their
                                                    // mapped text and the URL. It is built before
                                                    // clearInfo, so the URL is still present.
                                                    StringBuffer buffer =
                                                            new StringBuffer()
                                                                    .append("播放失败 flag3: ")
                                                                    .append(",what:" + what + ",")
                                                                    .append(
                                                                            StringUtils
                                                                                    .notNullToString(
                                                                                            errorWhatMap
                                                                                                    .get(
                                                                                                            what)))
                                                                    .append(",extra:" + extra + ",")
                                                                    .append(
                                                                            StringUtils
                                                                                    .notNullToString(
                                                                                            errorExtraMap
                                                                                                    .get(
                                                                                                            extra)))
                                                                    .append(
                                                                            ",播放链接："
                                                                                    + StringUtils
                                                                                            .notNullToString(
                                                                                                    leBoVideoUrl));
                                                    trackerDlnaInfo(buffer.toString());
                                                    // After this, getLeBoVideoUrl returns an empty
                                                    // string, and the listener receives only the short
                                                    // title.
                                                    clearInfo("onError"); // 清空资源
                                                    if (mLeBoAdapterListener != null) {
                                                        mLeBoAdapterListener.onStartDLNAFail(title);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onInfo(int what, int extra) {}

                            @Override
                            public void onVolumeChanged(float v) {}

                            @Override
                            public void onPositionUpdate(long duration, long position) {
                                float percent = position * 1.0f / duration;
                                Log.d(
                                        LOG_TAG,
                                        "onPositionUpdate( " + position + " -> " + duration + " )");
                                // Example: position 48,000 of duration 60,000 gives 0.8 and
                                // notifies, while 47,000 gives about 0.78 and does not. Every
                                // update at or past 80% notifies again, so the listener can be
                                // called several times for one video.
                                if (percent >= 0.8f) {
                                    ThreadUtils.runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mLeBoAdapterListener != null) {
                                                        mLeBoAdapterListener
                                                                .onNotifyPlayComplete();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
    }

    /**
     * Returns at once; startBrowse runs later on the worker thread, and the results come back
     * through the browse listener set in initLeBo.
     */
    public void browse() {
        // SDK 搜索接口
        mThreadHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d(LOG_TAG, "browse");
                        LelinkSourceSDK.getInstance().startBrowse();
                    }
                });
    }

    /**
     * The bind result is ignored, and nothing in this class waits for it.
     */
    @Override
    public void onBindCallback(boolean b) {}

    /**
     * Uses the same worker queue as browse, so a stop posted after a browse runs after it.
     */
    public void stopBrowse() {
        mThreadHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d(LOG_TAG, "stopBrowse");
                        LelinkSourceSDK.getInstance().stopBrowse();
                    }
                });
    }

    /**
     * 断开连接
     *
     * @param info
     */
    public void disConnect(LelinkServiceInfo info) {
        // Runs directly on the caller's thread, unlike browse and stopBrowse.
        LelinkSourceSDK.getInstance().disConnect(info);
    }

    /**
     * 开始投屏
     *
     * @param info
     * @param leBoVideoUrl
     */
    public void playVideo(LelinkServiceInfo info, String leBoVideoUrl) {
        // A null or empty URL is only tracked: nothing plays, the stored URL stays unchanged and
        // the listener is not told.
        if (TextUtils.isEmpty(leBoVideoUrl)) {
            trackerDlnaInfo("flag3 被投屏的视频链接为空");
        } else {
            // onLeBoPrepared fires on the caller's thread before the SDK is asked to play.
            if (mLeBoAdapterListener != null) {
                mLeBoAdapterListener.onLeBoPrepared();
            }
            this.leBoVideoUrl = leBoVideoUrl;
            // info.getName is read here, so info must be non-null whenever the URL is not empty.
            trackerDlnaInfo(
                    "playVideo 设备："
                            + info.getName()
                            + " 开始播放 flag3："
                            + StringUtils.notNullToString(this.leBoVideoUrl));
            LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
            lelinkPlayerInfo.setType(102);
            lelinkPlayerInfo.setUrl(this.leBoVideoUrl);
            lelinkPlayerInfo.setLelinkServiceInfo(info); // 必须要有
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
        }
    }

    /** 播放完，退出 */
    public void stop() {
        // Only asks the SDK to stop; the stored URL stays until clearInfo runs.
        LelinkSourceSDK.getInstance().stopPlay();
    }

    /** 获取已连接设备 */
    public List<LelinkServiceInfo> getConnectInfoList() {
        // Reads the list straight from the SDK, unlike getLeLinkServiceInfoList, which returns the
        // cached browse result.
        return LelinkSourceSDK.getInstance().getConnectInfos();
    }

    public List<LelinkServiceInfo> getLeLinkServiceInfoList() {
        return mLeLinkServiceInfoList;
    }

    public void setLeBoAdapterListener(LeBoAdapterListener leBoAdapterListener) {
        // Replaces any earlier listener. Passing null silences all callbacks, because each
        // callback checks for null first.
        mLeBoAdapterListener = leBoAdapterListener;
    }

    /** 清空资源， 退出大屏播放可以调用该方法， 播放页面退出时调用该方法 */
    public void clearInfo(String tag) {
        // tag only labels the log line, and the stored URL is the only state that is reset.
        Log.d(LOG_TAG, "clearInfo() -> " + tag);
        leBoVideoUrl = "";
    }

    /**
     * Logs the message and sends a dev tracker event with fixed business and page values. Any
     * exception is printed and swallowed, so tracking never interrupts a callback.
     */
    private void trackerDlnaInfo(String msg) {
        try {
            Log.d(LOG_TAG, msg);
            CommonDevBean commonDevBean =
                    new CommonDevBean.Builder()
                            .business("通用")
                            .page("投屏")
                            .extraInfo(msg)
                            .build();
            Tracker.App.devTracker(commonDevBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLeBoVideoUrl() {
        return leBoVideoUrl;
    }

    /**
     * What codes and extra codes go into separate maps because onError looks up each code in its
     * own table.
     */
    private void initErrorMap() {
        errorWhatMap.put(210000, "推送初始化错误");
        errorWhatMap.put(210010, "推送播放错误");
        errorWhatMap.put(211000, "镜像初始化错误");
        errorWhatMap.put(211010, "镜像准备错误");
        errorWhatMap.put(211020, "镜像编码错误");

        errorExtraMap.put(211001, "手机不支持镜像");
        errorExtraMap.put(211002, "用户拒绝截屏授权");
        errorExtraMap.put(211004, " 接收端设备不支持镜像");
        errorExtraMap.put(211026, "镜像需要投屏码");
        errorExtraMap.put(211016, "请重试");
        errorExtraMap.put(211022, "协议交互出错");
    }
}
