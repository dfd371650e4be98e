/*
 * Holds the four views of one row and fills them on each bind. Each text view gets its text and
 * hides when the text is empty. The picture loads only for a non-empty URL and hides otherwise.
 * Adapters call create, then bind on every bind, so a reused row never keeps an old part visible.
 */
package com.ralvavan.niangaomama.micropage.component.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.R;

/**
 * One row of a list-like component (library_micro_layout_row): a picture, a title, a second line
 * and an action word; each part without a value is gone.
 */
public class MicroRowVH extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;
    public final TextView desc;
    public final TextView action;

    public MicroRowVH(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_micro_row_image);
        title = itemView.findViewById(R.id.tv_micro_row_title);
        desc = itemView.findViewById(R.id.tv_micro_row_desc);
        action = itemView.findViewById(R.id.tv_micro_row_action);
    }

    /**
     * Inflates without attaching (false), so the RecyclerView adds the row to the parent itself.
     */
    public static MicroRowVH create(ViewGroup parent) {
        return new MicroRowVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_micro_layout_row, parent, false));
    }

    public void bind(String imageUrl, CharSequence titleText, CharSequence descText, CharSequence actionText) {
        // Visibility is set on every bind, so a row reused after showing a picture hides it again
        // when the new URL is empty or null.
        image.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            MicroImageLoadUtil.load(itemView.getContext(), image, imageUrl);
        }
        show(title, titleText);
        show(desc, descText);
        show(action, actionText);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
