/*
 * Binds a list of comment floors into a vlayout section, one row per CCommentFloorBean in the list
 * given to setData. The list is held by reference and getData returns that same list, so a caller
 * can change a bean, such as its like state, and then rebind. Each bind routes taps to the
 * CCommentFloorListener: the avatar and name go to openPersonPage, the like button to likeComment
 * and the whole row to replyComment. The adapter itself makes no network call and changes no
 * state.
 */
package com.dorrotor.base_lib.common.component.comment.floor.adapter;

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
import com.dorrotor.base_lib.common.component.comment.floor.bean.CCommentFloorBean;
import com.dorrotor.base_lib.common.component.comment.floor.listener.CCommentFloorListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The comment floors, one row each: avatar and name (open the author's page), content, the comment
 * replied to, time and the like button. Tapping the row replies to it.
 */
public class CCommentFloorAdapter extends DelegateAdapter.Adapter<CCommentFloorAdapter.Holder> {
    private final Context context;
    private final CCommentFloorListener listener;
    /**
     * Null until setData is called; getItemCount then reports zero rows.
     */
    private ArrayList<CCommentFloorBean> data;

    public CCommentFloorAdapter(Context context, CCommentFloorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<CCommentFloorBean> getData() {
        return data;
    }

    public void setData(ArrayList<CCommentFloorBean> data) {
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.base_component_comment_floor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position indexes data directly, so the list must not shrink between a count and the
        // following bind without the adapter being notified.
        CCommentFloorBean bean = data.get(position);
        holder.name.setText(bean.getNickName());
        holder.talent.setVisibility(bean.isTalent() ? View.VISIBLE : View.GONE);
        holder.content.setText(bean.getContent());
        // The quote line shows only when the comment replies to someone. An empty or null reply
        // name hides it, whatever replyContent holds.
        if (TextUtils.isEmpty(bean.getReplyNickName())) {
            holder.reply.setVisibility(View.GONE);
        } else {
            holder.reply.setVisibility(View.VISIBLE);
            holder.reply.setText(context.getString(R.string.base_comment_reply_quote, bean.getReplyNickName(), bean.getReplyContent()));
        }
        // createTime is taken as epoch milliseconds and printed as year-month-day hour:minute in
        // the device's default time zone; a new formatter is made on each bind.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getCreateTime())));
        holder.like.setText(context.getString(R.string.base_comment_like, bean.getLikeNum()));
        // The background swaps between the on and off drawables by isLike, so after a rebind a
        // bean changed by setLike shows both its new count and its new state.
        holder.like.setBackgroundResource(bean.isLike() ? R.drawable.base_comment_like_on : R.drawable.base_comment_like_off);
        // With no avatar URL the placeholder is set directly, which also clears an image a
        // recycled row held from a previous bean.
        if (!TextUtils.isEmpty(bean.getUserAvatar())) {
            Glide.with(holder.avatar).load(bean.getUserAvatar())
                    .placeholder(R.drawable.base_comment_avatar_placeholder).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.base_comment_avatar_placeholder);
        }
        // Listeners are set on every bind, so a recycled row reports the bean it now shows, not
        // the one it was first made for.
        View.OnClickListener openPerson = v -> listener.openPersonPage(bean.getUserId());
        holder.avatar.setOnClickListener(openPerson);
        holder.name.setOnClickListener(openPerson);
        holder.like.setOnClickListener(v -> listener.likeComment(bean));
        holder.itemView.setOnClickListener(v -> listener.replyComment(bean));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView talent;
        final TextView content;
        final TextView reply;
        final TextView time;
        final TextView like;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_comment_floor_avatar);
            name = itemView.findViewById(R.id.tv_comment_floor_name);
            talent = itemView.findViewById(R.id.tv_comment_floor_talent);
            content = itemView.findViewById(R.id.tv_comment_floor_content);
            reply = itemView.findViewById(R.id.tv_comment_floor_reply);
            time = itemView.findViewById(R.id.tv_comment_floor_time);
            like = itemView.findViewById(R.id.tv_comment_floor_like);
        }
    }
}
