// Stand-in for the LeBo casting SDK (com.hpplay.sdk.source.*): a plain device stand-in with only the members this app calls; it finds no network renderers and sends nothing.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo serviceInfo, int protocol);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
