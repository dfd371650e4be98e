// Stand-in for the LeBo casting SDK (com.hpplay.sdk.source.*): a plain device stand-in with only the members this app calls; it finds no network renderers and sends nothing.
package com.hpplay.sdk.source.browse.api;

/** One renderer found by browsing: its shown name, its address and its unique id. */
public class LelinkServiceInfo {
    private final String name;
    private final String ip;
    private final String uid;

    public LelinkServiceInfo(String name, String ip, String uid) {
        this.name = name;
        this.ip = ip;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name=" + name + ", ip=" + ip + ", uid=" + uid + "}";
    }
}
