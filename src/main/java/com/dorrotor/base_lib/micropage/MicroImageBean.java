package com.dorrotor.base_lib.micropage;

import android.text.TextUtils;

import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * An image node of a micro page component (slider page, image list cell, tab icon ...): its
 * picture and where a tap goes, type "PAGE" (data is a micro page id) or "LINK" (data is a URL).
 */
public class MicroImageBean implements IMicroNodeBean {
    public static final String TYPE_PAGE = "PAGE";
    public static final String TYPE_LINK = "LINK";

    protected String type;
    protected String data;
    private String image;
    private String title;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /** A page's H5 address for PAGE, the link itself for LINK, else null. */
    @Override
    public String buildUrl() {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        if (TYPE_PAGE.equals(type)) {
            return AppUrlAddress.getMicroPageH5Url(data);
        }
        return TYPE_LINK.equals(type) ? data : null;
    }

    /** The background colour ("#rrggbb") shown behind this image when it is a slider page. */
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    /** The description of the page the image opens (the share text of a linked micro page). */
    private String linkDesc;

    public String getLinkDesc() {
        return linkDesc;
    }
}
