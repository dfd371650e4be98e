/*
 * Maps the share keys to their captions and tile colours.
 */
package com.dorrotor.base_lib.widget.share;

import com.dorrotor.base_lib.widget.share.adapter.ShareItemBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The share sheet's items by key.
 */
public class ShareConstants {

    /**
     * A mutable static map filled once when the class loads. ShareItemViewHolder looks keys up
     * here, and a key missing from it shows as itself on a grey tile.
     */
    public static final Map<String, ShareItemBean> shareItems = new HashMap<>();

    static {
        shareItems.put("wxSession", new ShareItemBean("微信好友", 0xFF00796B));
        shareItems.put("wxTimeline", new ShareItemBean("朋友圈", 0xFF1A7A0C));
        shareItems.put("copyLink", new ShareItemBean("复制链接", 0xFF2563EB));
        shareItems.put("createCover", new ShareItemBean("分享海报", 0xFFD81B60));
    }
}
