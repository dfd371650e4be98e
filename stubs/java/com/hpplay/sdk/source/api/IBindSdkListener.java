// Stand-in for the LeBo casting SDK (com.hpplay.sdk.source.*): a plain device stand-in with only the members this app calls; it finds no network renderers and sends nothing.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
