package com.dorrotor.base_lib.widget.share.adapter;

/**
 * One entry of the share sheet: the caption shown, which is also the share method reported.
 */
public class ShareItemBean {
    private final String text;
    private final int color;

    public ShareItemBean(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
