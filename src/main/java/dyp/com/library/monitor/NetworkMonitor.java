/*
 * Registers a broadcast receiver for connectivity changes on the application context. On each
 * broadcast it forwards NetworkUtils.getNetworkType to the listener. initNetworkMonitor and
 * destroyNetworkMonitor must be called in pairs.
 */
package dyp.com.library.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import dyp.com.library.utils.NetworkUtils;

/**
 * Reports the network type (NetworkUtils.getNetworkType) on each connectivity change while registered.
 */
public class NetworkMonitor {
    private final Context context;
    private final OnNetworkMonitorListener listener;
    private BroadcastReceiver receiver;

    public NetworkMonitor(Context context, OnNetworkMonitorListener listener) {
        // The application context keeps the receiver from holding on to an activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public void initNetworkMonitor() {
        // A second init keeps the existing receiver, so it is not registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (listener != null) {
                    listener.onNetworkChange(NetworkUtils.getNetworkType(c));
                }
            }
        };
        // CONNECTIVITY_ACTION is a sticky broadcast, so the listener hears the current state soon
        // after registration.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void destroyNetworkMonitor() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field lets init register again and makes a second destroy do nothing.
            receiver = null;
        }
    }

    public interface OnNetworkMonitorListener {
        void onNetworkChange(int currentType);
    }
}
