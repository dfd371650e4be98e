// Stand-in for the LeBo casting SDK (com.hpplay.sdk.source.*): a plain device stand-in with only the members this app calls; it finds no network renderers and sends nothing.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    /** resultCode 1: the renderers found (possibly none); any other code: browsing failed. */
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
