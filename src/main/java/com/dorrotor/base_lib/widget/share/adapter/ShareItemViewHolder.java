/*
 * Styles a TextView as a centred white-text tile. bind() looks its key up in
 * ShareConstants.shareItems for the caption and colour.
 */
package com.dorrotor.base_lib.widget.share.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.share.ShareConstants;

/**
 * One share item: its caption on a coloured tile; a tap hands its key to the listener.
 */
public class ShareItemViewHolder extends RecyclerView.ViewHolder {

    public interface ShareItemListener {
        void share(String shareItem);
    }

    private final TextView textView;

    public ShareItemViewHolder(TextView itemView) {
        super(itemView);
        textView = itemView;
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFFFFFFFF);
        // 40 raw pixels, not dp, so the tile's height changes with screen density.
        textView.setPadding(0, 40, 0, 40);
    }

    public void bind(final String shareItem, final ShareItemListener listener) {
        // An unknown key falls back to the key as caption and a grey tile.
        ShareItemBean bean = ShareConstants.shareItems.get(shareItem);
        textView.setText(bean == null ? shareItem : bean.getText());
        textView.setBackgroundColor(bean == null ? 0xFF999999 : bean.getColor());
        // The listener gets the key, such as "copyLink", not the caption.
        textView.setOnClickListener(v -> listener.share(shareItem));
    }
}
