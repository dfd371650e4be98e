/*
 * Bottom tab item that adds a highlight flag and dot text to an image bean. It also derives a
 * target micropage id and channel code from the inherited type and data fields, caching the result
 * once it is marked resolved.
 */
package com.ralvavan.niangaomama.micropage.component.bottomtab;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

public class MicroBottomTabItemBean extends MicroImageBean {
    /** 是否高亮 */
    private String isHighLight;
    /** 圆点描述 */
    private String pointDesc;

    private boolean isResolved = false;
    private long dataPageId = -1;
    private String dataChannelCodeMall = "";
    private boolean dataIsMicroPage = false;

    public String getIsHighLight() {
        return isHighLight;
    }

    /**
     * Only the exact string "1" counts as highlighted; null or any other value is false.
     */
    public boolean isHighLightBoolean(){
        return "1".equals(isHighLight);
    }

    public void setIsHighLight(String isHighLight) {
        this.isHighLight = isHighLight;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    public long getDataPageId() {
        resolvePageIdAndChannelCodeMall();
        return dataPageId;
    }

    public String getDataChannelCodeMall() {
        resolvePageIdAndChannelCodeMall();
        return dataChannelCodeMall;
    }

    /**
     * Does not resolve by itself: it stays false until getDataPageId or getDataChannelCodeMall has
     * run.
     */
    public boolean getDataIsMicroPage() {
        return dataIsMicroPage;
    }

    /**
     * PAGE data is parsed as a numeric id. LINK data must be a URI on the app host with exactly
     * two path segments, "page" and an id, e.g. page/123 gives id 123 plus its channelCodeMall
     * query value. Early returns inside the try leave isResolved false, so those cases are
     * evaluated again on the next call. An exception, an unknown type or a finished LINK match
     * marks the item resolved.
     */
    private void resolvePageIdAndChannelCodeMall() {
        if (isResolved) {
            return;
        }
        try {
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if ("PAGE".equals(type)) {
                dataPageId = Long.parseLong(data);
                dataIsMicroPage = dataPageId > 0;
                return;
            } else if ("LINK".equals(type)) {
                String host = Uri.parse(AppUrlAddress.getAppHostUrl()).getHost();
                Uri uri = Uri.parse(data);
                if (TextUtils.isEmpty(uri.getHost())) {
                    return;
                }

                if (!host.equals(uri.getHost())) {
                    return;
                }

                List<String> list = uri.getPathSegments();
                if (CollectionUtils.isEmpty(list) || list.size() != 2) {
                    return;
                }

                if (!list.get(0).equals("page")) {
                    return;
                }

                // Integer.parseInt limits the id to int range; a larger or non-numeric segment
                // throws and is caught.
                dataPageId = Integer.parseInt(list.get(1));
                dataIsMicroPage = dataPageId > 0;
                dataChannelCodeMall = uri.getQueryParameter("channelCodeMall");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isResolved = true;
    }
}
