/*
 * Shows one fixed row inviting the user to comment, in a vlayout section. The caller sets the
 * user's avatar and talent flag through setUserInfo. Each bind reads them, falling back to the
 * placeholder and no badge when no user info is set, and a tap on the row is passed to
 * CCommentInputListener.comment.
 */
package com.dorrotor.base_lib.common.component.comment.input.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.common.component.comment.input.bean.CCommentInputUserBean;
import com.dorrotor.base_lib.common.component.comment.input.listener.CCommentInputListener;

/** The "write a comment" row: the user's avatar and talent badge, and a hint that opens the input. */
public class CCommentInputAdapter extends DelegateAdapter.Adapter<CCommentInputAdapter.Holder> {
    private final Context context;
    private final CCommentInputListener listener;
    /**
     * May stay null; binding then shows the placeholder avatar and hides the talent badge.
     */
    private CCommentInputUserBean userInfo;

    public CCommentInputAdapter(Context context, CCommentInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Takes effect at the next bind; the caller must notify the adapter for a row already on
     * screen to change.
     */
    public void setUserInfo(CCommentInputUserBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.base_component_comment_input, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A null user counts as not a talent, so the badge is hidden and the bind does not fail.
        boolean talent = userInfo != null && userInfo.isTalent();
        holder.talent.setVisibility(talent ? View.VISIBLE : View.GONE);
        // With no URL the placeholder is set directly, which also replaces an avatar a recycled
        // row still showed.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserAvatar())) {
            Glide.with(holder.avatar).load(userInfo.getUserAvatar())
                    .placeholder(R.drawable.base_comment_avatar_placeholder).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.base_comment_avatar_placeholder);
        }
        // The listener is checked at tap time, so an adapter built with a null listener still
        // shows the row but ignores taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.comment();
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView talent;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_comment_input_avatar);
            talent = itemView.findViewById(R.id.tv_comment_input_talent);
        }
    }
}
