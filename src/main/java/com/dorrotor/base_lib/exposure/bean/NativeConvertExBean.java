/*
 * Plain holder of the fields reported for a native view. ExposureTracker passes the whole object
 * to JSONUtils.toJSONObject for its NativeExposure and NativeClick events.
 */
package com.dorrotor.base_lib.exposure.bean;

/** What an exposed native view reports: page, element, content id, module, position and link. */
public class NativeConvertExBean {
    /**
     * The fields are public and mutable alongside the getters, so they can be changed directly
     * after construction.
     */
    public String pageId;
    public String pageTitle;
    public String elementName;
    public String contentId;
    public String moduleName;
    public int position;
    public String buildUrl;
    /**
     * Neither constructor sets it, so it is false until setGoods is called.
     */
    public boolean isGoods;

    public NativeConvertExBean(String pageId, String pageTitle, String elementName, String contentId,
                               String moduleName, int position, String buildUrl) {
        this.pageId = pageId;
        this.pageTitle = pageTitle;
        this.elementName = elementName;
        this.contentId = contentId;
        this.moduleName = moduleName;
        this.position = position;
        this.buildUrl = buildUrl;
    }

    public NativeConvertExBean(String pageTitle, String elementName, String contentId, String moduleName,
                               int position, String buildUrl) {
        // Delegates with an empty pageId, so that field is "" rather than null.
        this("", pageTitle, elementName, contentId, moduleName, position, buildUrl);
    }

    public boolean isGoods() {
        return isGoods;
    }

    public void setGoods(boolean goods) {
        isGoods = goods;
    }

    public String getBuildUrl() {
        return buildUrl;
    }

    public void setBuildUrl(String buildUrl) {
        this.buildUrl = buildUrl;
    }
}
