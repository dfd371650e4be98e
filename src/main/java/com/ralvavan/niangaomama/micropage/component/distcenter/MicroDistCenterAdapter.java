/*
 * Shows a one-item distribution banner whose visibility and background come from the two flags
 * stored by setData. Tapping it opens distLink as a web page through ARouterEx, sends an
 * element-click event, records a mine-tab banner node and calls recordExViewClick with index 0.
 * Each bind also builds a MicroConvertExBean holding the component title and the current distLink,
 * and passes it to initExposure with the same index 0. setData and setDistLink have to run before
 * binding, because onBindViewHolder reads both flags and distLink.
 */
package com.ralvavan.niangaomama.micropage.component.distcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.yieldtrace.node_build.YNBannerResult;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

public class MicroDistCenterAdapter extends BaseMicroAdapter<MicroDistCenterBean, MicroDistCenterVH> {

    /**
     * Banner target URL, null until setDistLink is called. The click handler reads this field when
     * the tap happens, but the exposure bean copies its value at bind time.
     */
    private String distLink = null;
    private boolean isShowDist; //是否有分销申请入口
    private boolean isShowDistFiss;   //是否具备分销申请资格，true-显示资格背景图

    public MicroDistCenterAdapter(Context context, MicroDistCenterBean centerBean) {
        super(context, centerBean);
    }

    @Override
    public MicroDistCenterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_distcenter, null);
        return new MicroDistCenterVH(inflate);
    }

    /**
     * Only stores the two flags and does not notify the adapter, so new values show on the next
     * bind.
     */
    public void setData(boolean distValue, boolean distFissValue) {
        isShowDist = distValue;
        isShowDistFiss = distFissValue;
    }

    public boolean isShowDist() {
        return isShowDist;
    }

    public boolean isShowDistFiss() {
        return isShowDistFiss;
    }

    public void setDistLink(String distLink) {
        this.distLink = distLink;
    }

    @Override
    public void onBindViewHolder(MicroDistCenterVH holder, int position) {
        // The banner is hidden only when both flags are false. If either flag is true it shows,
        // and isShowDistFiss alone picks the image: distValue false with distFissValue true still
        // shows the fiss background.
        if(!isShowDist && !isShowDistFiss){
            holder.rlContainer.setVisibility(View.GONE);
            return;
        }else{
            holder.rlContainer.setVisibility(View.VISIBLE);
            holder.ivDist.setImageDrawable(isShowDistFiss ?
                    ContextCompat.getDrawable(context,R.drawable.library_micro_bg_distuser_fiss):
                            ContextCompat.getDrawable(context,R.drawable.library_micro_bg_distuser));
        }
        // A new click handler is registered on every bind of the holder's itemView.
        RxHelper.viewClick(holder.itemView, unused -> {
            ARouterEx.Base.skipToNormalWebPage(distLink).navigation();
            Tracker.App.appElementClick(
                    new CommonAppElementClickBean.Builder()
                            .pageName("我的页面")
                            .pageTitle("我的页面")
                            .elementName("分销合伙人banner")
            );

            YNBannerResult.INSTANCE.recordMineTabBannerNode("我的页面", "分销");
            // Index 0 matches the exposure registered with index 0 at the end of this method.
            recordExViewClick(0,holder.itemView);
        });
        //---------------曝光---------------
        MicroConvertExBean microConvertExBean = new MicroConvertExBean();
        microConvertExBean.setTitle("分销组件");
        // Copies distLink as it is now, so a link set after this bind is missing from this
        // exposure bean.
        microConvertExBean.setBuildUrl(distLink);
        initExposure(0, microConvertExBean, holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Always one item; the empty state hides the container instead of reporting zero items.
        return 1;
    }
}
