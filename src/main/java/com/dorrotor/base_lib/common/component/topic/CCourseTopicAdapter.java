/*
 * Holds a single topic-card row in a vlayout section, whose visibility comes from two flags and a
 * bean. setContent and setEmpty each clear the other when set true, so at most one is true.
 * onBindViewHolder shows the card only when content is true and a CCourseTopicBean is set;
 * otherwise it shrinks the row to zero height. A tap hands the topic's id to CCourseTopicListener.
 */
package com.dorrotor.base_lib.common.component.topic;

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

/**
 * The card of the topic related to a course: cover, name, introduction and how many took part;
 * tapping it opens the topic. It is one row that stays collapsed until the course is known to have
 * a topic (setContent) and collapses again when it has none (setEmpty).
 */
public class CCourseTopicAdapter extends DelegateAdapter.Adapter<CCourseTopicAdapter.Holder> {
    private final Context context;
    private final CCourseTopicListener listener;
    /**
     * Starts false, so a new adapter binds a collapsed row until both setContent(true) and a topic
     * bean are given.
     */
    private boolean content;
    /**
     * Written by setEmpty, but onBindViewHolder reads only content; empty affects the row only by
     * clearing content.
     */
    private boolean empty;
    private CCourseTopicBean topicBean;

    public CCourseTopicAdapter(Context context, CCourseTopicListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** True shows the card; it clears the empty state. */
    public void setContent(boolean content) {
        this.content = content;
        if (content) {
            empty = false;
        }
    }

    /** True collapses the card; it clears the content state. */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        if (empty) {
            content = false;
        }
    }

    public void setTopicBean(CCourseTopicBean topicBean) {
        this.topicBean = topicBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.base_component_course_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Example: setContent(true) without setTopicBean still hides the card, because a null bean
        // makes show false.
        boolean show = content && topicBean != null;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The height goes to zero as well as the view to GONE, so the single row takes no space in
        // the vlayout stack. With show true it returns to wrap_content, undoing an earlier
        // collapse on a reused view.
        params.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        holder.itemView.setLayoutParams(params);
        holder.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            // Clearing the click listener keeps a collapsed row from opening a topic that a
            // previous bind had set.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.name.setText(context.getString(R.string.base_course_topic_name, topicBean.getTopicName()));
        holder.introduction.setText(topicBean.getIntroduction());
        holder.participate.setText(context.getString(R.string.base_course_topic_participate, topicBean.getParticipateNum()));
        if (!TextUtils.isEmpty(topicBean.getImage())) {
            Glide.with(holder.image).load(topicBean.getImage())
                    .placeholder(R.drawable.base_course_topic_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.base_course_topic_placeholder);
        }
        // The id is copied before the lambda, so a tap opens the topic bound here even if
        // setTopicBean is called again before a rebind.
        final long topicId = topicBean.getTopicId();
        holder.itemView.setOnClickListener(v -> listener.openTopicDetailPage(topicId));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView introduction;
        final TextView participate;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_course_topic_image);
            name = itemView.findViewById(R.id.tv_course_topic_name);
            introduction = itemView.findViewById(R.id.tv_course_topic_intro);
            participate = itemView.findViewById(R.id.tv_course_topic_participate);
        }
    }
}
