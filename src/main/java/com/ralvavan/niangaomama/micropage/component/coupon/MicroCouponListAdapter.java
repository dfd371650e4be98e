/*
 * Lists a component's coupons as rows, each showing the coupon title and a fixed fetch label, and
 * records exposure per coupon. On a tap it records the yield trace and passes the coupon to the
 * listener set by setFetchCouponListener.
 */
package com.ralvavan.niangaomama.micropage.component.coupon;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrotor.base_lib.micropage.MicroCouponBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;
import com.ralvavan.niangaomama.micropage.listener.MicroFetchCouponListener;

/** The "couponList" component: one row per coupon; a tap hands the coupon to the fetch listener (the page). */
public class MicroCouponListAdapter extends BaseMicroAdapter<MicroCouponListBean, MicroRowVH> {
    /**
     * May stay null, in which case taps only record the trace. It is read at tap time, so setting
     * it after binding still works.
     */
    private MicroFetchCouponListener fetchCouponListener;

    public MicroCouponListAdapter(Context context, MicroCouponListBean data) {
        super(context, data);
    }

    public void setFetchCouponListener(MicroFetchCouponListener fetchCouponListener) {
        this.fetchCouponListener = fetchCouponListener;
    }

    @Override
    public MicroRowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroRowVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroRowVH holder, int position) {
        // position is the coupon's index in the list: one row per coupon, with no header row.
        MicroCouponBean coupon = data.getList().get(position);
        holder.bind(null, coupon.getTitle(), null, context.getString(R.string.library_micro_coupon_fetch));
        initExposure(position, coupon, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            recordYieldTrace(position, coupon);
            if (fetchCouponListener != null) {
                fetchCouponListener.onClickCoupon(coupon);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives no rows.
        return data == null ? 0 : CollectionUtils.size(data.getList());
    }
}
