/*
 * Renders a single header row in a vlayout DelegateAdapter stack. The caller sets the count and
 * whether to show it, and the bound TextView gets either the count string or the plain title. The
 * adapter keeps no list and its row count is fixed at one, so a changed count shows only after the
 * caller notifies the adapter.
 */
package com.dorrotor.base_lib.common.component.comment.amount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.R;

/** The "评论" header row of a comment list, with the total count unless that is switched off. */
public class CCommentAmountAdapter extends DelegateAdapter.Adapter<CCommentAmountAdapter.Holder> {
    private final Context context;
    /**
     * Defaults to true, so a new adapter shows the count until a caller turns it off.
     */
    private boolean showTotalCommentAmount = true;
    private int commentTotalNum;

    public CCommentAmountAdapter(Context context) {
        this.context = context;
    }

    public void setShowTotalCommentAmount(boolean showTotalCommentAmount) {
        this.showTotalCommentAmount = showTotalCommentAmount;
    }

    public void setCommentTotalNum(int commentTotalNum) {
        // Negative counts clamp to zero: -3 is stored and shown as 0.
        this.commentTotalNum = Math.max(0, commentTotalNum);
    }

    public int getCommentTotalNum() {
        return commentTotalNum;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must itself be a TextView, since the inflated view is cast straight to
        // one.
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.base_component_comment_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.amount.setText(showTotalCommentAmount
                ? context.getString(R.string.base_comment_amount, commentTotalNum)
                : context.getString(R.string.base_comment_title));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView amount;

        Holder(TextView itemView) {
            super(itemView);
            amount = itemView;
        }
    }
}
