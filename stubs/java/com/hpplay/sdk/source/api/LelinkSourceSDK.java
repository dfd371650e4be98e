// Stand-in for the LeBo casting SDK (com.hpplay.sdk.source.*): a plain device stand-in with only the members this app calls; it finds no network renderers and sends nothing.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The casting SDK entry point, answering like renderers would. Every listener is called on the
 * main Looper, posted through a Handler, in call order.
 *
 * <ul>
 *   <li>Renderers: browsing reads them from a JSON file named by the system property
 *       {@value #DEVICES_PROPERTY}, by default {@value #DEFAULT_DEVICES_FILE} (relative to the
 *       working directory, the project root). The file is an array of objects with {@code name},
 *       {@code ip}, {@code uid} (default: the ip) and optionally {@code "refusesPlay": true} for a
 *       renderer that connects but answers every push with an error. The file is read again on
 *       every startBrowse(); a missing or unreadable file means no renderers.</li>
 *   <li>bindSdk() succeeds when the app id and secret are non-empty. startBrowse() reports result
 *       1 with the renderers, or {@value #BROWSE_FAILED} when the SDK is not bound. stopBrowse()
 *       drops a result not yet delivered.</li>
 *   <li>startPlayMedia() connects the renderer first if needed (onConnect with protocol
 *       {@value #CONNECT_PROTOCOL}; a previously connected renderer is disconnected: the sender
 *       casts to one renderer at a time), then reports onLoading, onStart and onPositionUpdate
 *       every {@value #POSITION_INTERVAL_MS} ms, and onCompletion when the position reaches the
 *       duration. The duration is the URL's query parameter {@code duration} (milliseconds), else
 *       {@value #DEFAULT_DURATION_MS}. A new push replaces the one playing. Errors go to
 *       onError(what, extra): {@value #ERROR_NOT_BOUND} when not bound,
 *       {@value #ERROR_PUSH_PLAY} for no renderer, an empty URL or a refusing renderer.</li>
 *   <li>stopPlay() ends a playing cast with onStop. disConnect() ends a cast on that renderer with
 *       onStop, then reports onDisconnect(info, {@value #DISCONNECT_BY_SENDER}, 0).</li>
 * </ul>
 */
public class LelinkSourceSDK {
    public static final String DEVICES_PROPERTY = "lebo.devices";
    public static final String DEFAULT_DEVICES_FILE = "stubs/data/lebo-devices.json";
    public static final long DEFAULT_DURATION_MS = 60_000L;
    public static final long POSITION_INTERVAL_MS = 1000L;

    static final int BROWSE_SUCCESS = 1;
    static final int BROWSE_FAILED = 2;
    static final int CONNECT_PROTOCOL = 1;
    static final int DISCONNECT_BY_SENDER = 1;
    static final int ERROR_NOT_BOUND = 210000;
    static final int ERROR_PUSH_PLAY = 210010;

    private static final String TAG = "LelinkSourceSDK";
    private static final Object BROWSE_TOKEN = new Object();
    private static LelinkSourceSDK instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Object> options = new HashMap<>();
    private volatile boolean bound;
    private boolean debugMode;

    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;

    /** Main-thread state: the connected renderer, the refusing ones, the cast playing. */
    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private final Set<String> refusingUids = new HashSet<>();
    private LelinkServiceInfo castDevice;
    private long castDuration;
    private long castStart;
    private final Runnable castTick = this::onCastTick;

    public static synchronized LelinkSourceSDK getInstance() {
        if (instance == null) {
            instance = new LelinkSourceSDK();
        }
        return instance;
    }

    private LelinkSourceSDK() {
    }

    public void setOption(int option, Object... values) {
        options.put(option, values.length == 1 ? values[0] : values);
    }

    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        final boolean ok = !isEmpty(appId) && !isEmpty(appSecret);
        bound = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBindCallback(ok);
                }
            }
        });
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        this.playListener = listener;
    }

    /** May be called on any thread: the file is read there, the result is posted. */
    public void startBrowse() {
        final boolean ok = bound;
        final List<LelinkServiceInfo> found = new ArrayList<>();
        final Set<String> refusing = new HashSet<>();
        if (ok) {
            readDevices(found, refusing);
        }
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    refusingUids.clear();
                    refusingUids.addAll(refusing);
                }
                if (browseListener != null) {
                    browseListener.onBrowse(ok ? BROWSE_SUCCESS : BROWSE_FAILED, found);
                }
            }
        }, BROWSE_TOKEN, SystemClock.uptimeMillis());
    }

    public void stopBrowse() {
        handler.removeCallbacksAndMessages(BROWSE_TOKEN);
    }

    public void startPlayMedia(LelinkPlayerInfo playerInfo) {
        final LelinkServiceInfo device = playerInfo == null ? null : playerInfo.getLelinkServiceInfo();
        final String url = playerInfo == null ? null : playerInfo.getUrl();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!bound) {
                    reportError(ERROR_NOT_BOUND);
                    return;
                }
                if (device == null || isEmpty(url)) {
                    reportError(ERROR_PUSH_PLAY);
                    return;
                }
                endCast();
                if (!isConnected(device)) {
                    for (LelinkServiceInfo other : new ArrayList<>(connected)) {
                        disconnect(other);
                    }
                    connected.add(device);
                    if (connectListener != null) {
                        connectListener.onConnect(device, CONNECT_PROTOCOL);
                    }
                }
                if (refusingUids.contains(device.getUid())) {
                    reportError(ERROR_PUSH_PLAY);
                    return;
                }
                castDevice = device;
                castDuration = parseDuration(queryParameter(url, "duration"));
                castStart = SystemClock.uptimeMillis();
                if (playListener != null) {
                    playListener.onLoading();
                }
                if (playListener != null) {
                    playListener.onStart();
                }
                scheduleCastTick();
            }
        });
    }

    public void stopPlay() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (castDevice != null) {
                    endCast();
                    if (playListener != null) {
                        playListener.onStop();
                    }
                }
            }
        });
    }

    public void disConnect(final LelinkServiceInfo device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (device != null && isConnected(device)) {
                    disconnect(device);
                }
            }
        });
    }

    /** The renderers connected now (at most one). */
    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    // ---- main-thread helpers ----

    private void disconnect(LelinkServiceInfo device) {
        if (castDevice != null && sameDevice(castDevice, device)) {
            endCast();
            if (playListener != null) {
                playListener.onStop();
            }
        }
        for (int i = connected.size() - 1; i >= 0; i--) {
            if (sameDevice(connected.get(i), device)) {
                connected.remove(i);
            }
        }
        if (connectListener != null) {
            connectListener.onDisconnect(device, DISCONNECT_BY_SENDER, 0);
        }
    }

    private boolean isConnected(LelinkServiceInfo device) {
        for (LelinkServiceInfo info : connected) {
            if (sameDevice(info, device)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameDevice(LelinkServiceInfo a, LelinkServiceInfo b) {
        return a == b || (a.getUid() != null && a.getUid().equals(b.getUid()));
    }

    private void endCast() {
        castDevice = null;
        handler.removeCallbacks(castTick);
    }

    private long castPosition() {
        return Math.min(castDuration, SystemClock.uptimeMillis() - castStart);
    }

    private void scheduleCastTick() {
        long remaining = castDuration - castPosition();
        handler.postDelayed(castTick, Math.max(1, Math.min(POSITION_INTERVAL_MS, remaining)));
    }

    private void onCastTick() {
        if (castDevice == null) {
            return;
        }
        long position = castPosition();
        if (playListener != null) {
            playListener.onPositionUpdate(castDuration, position);
        }
        if (position < castDuration) {
            scheduleCastTick();
        } else {
            endCast();
            if (playListener != null) {
                playListener.onCompletion();
            }
        }
    }

    private void reportError(int what) {
        if (playListener != null) {
            playListener.onError(what, 0);
        }
    }

    // ---- the renderers' setting ----

    private void readDevices(List<LelinkServiceInfo> found, Set<String> refusing) {
        File file = new File(System.getProperty(DEVICES_PROPERTY, DEFAULT_DEVICES_FILE));
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject device = array.getJSONObject(i);
                String ip = device.optString("ip", "");
                String uid = device.optString("uid", ip);
                found.add(new LelinkServiceInfo(device.getString("name"), ip, uid));
                if (device.optBoolean("refusesPlay", false)) {
                    refusing.add(uid);
                }
            }
        } catch (Exception e) {
            found.clear();
            refusing.clear();
            Log.w(TAG, "no renderers from " + file.getAbsolutePath() + ": " + e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long parseDuration(String value) {
        try {
            long ms = Long.parseLong(value);
            return ms > 0 ? ms : DEFAULT_DURATION_MS;
        } catch (NumberFormatException e) {
            return DEFAULT_DURATION_MS;
        }
    }

    /** The first value of a query parameter of a URL, undecoded; null when absent. */
    private static String queryParameter(String url, String name) {
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('#', start);
        String query = url.substring(start + 1, end < 0 ? url.length() : end);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }
}
