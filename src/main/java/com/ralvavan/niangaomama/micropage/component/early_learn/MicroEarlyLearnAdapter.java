/*
 * Shows the early-learning block as a single item whose data is learningRes, held through a getter
 * and setter; the constructor installs a MicroEarlyLearnExecutor built with this adapter.
 * onBindViewHolder hides everything when learningRes is null or has no preview and no last-subject
 * courses. Otherwise getIsBuy picks the bought or not-bought view, which is given this adapter,
 * the response and a matching tracker, and the other view is hidden. The title image opens the
 * learn home page and records a click. Exposures are registered for the whole item with index -1
 * and for the title's see-more node with index 0.
 */
package com.ralvavan.niangaomama.micropage.component.early_learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.micropage.MicroRootNodeBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.early_learn.tracker.MicroEarlyBuyViewTracker;
import com.ralvavan.niangaomama.micropage.component.early_learn.tracker.MicroEarlyNotBuyViewTracker;

public class MicroEarlyLearnAdapter extends BaseMicroAdapter<MicroEarlyLearnBean, MicroEarlyLearnVH> {
    /**
     * Public, static and not final; it is used as the log tag.
     */
    public static String tag = "MicroEarlyLearnAdapter";
    private MicroPageEarlyLearningRes learningRes;

    public MicroEarlyLearnAdapter(Context context, MicroEarlyLearnBean learnBean) {
        super(context, learnBean);
        // 设置数据执行器
        setAsyncDataExecutor(new MicroEarlyLearnExecutor(this));
    }

    @Override
    public MicroEarlyLearnVH onCreateViewHolder(ViewGroup parent, int viewType) {
        NLog.info(tag, "onCreateViewHolder");
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the root's layout params are applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_learn, parent, false);
        return new MicroEarlyLearnVH(inflate);
    }

    public MicroPageEarlyLearningRes getLearningRes() {
        return learningRes;
    }

    public void setLearningRes(MicroPageEarlyLearningRes learningRes) {
        this.learningRes = learningRes;
    }

    @Override
    public void onBindViewHolder(MicroEarlyLearnVH holder, int position) {
        try {
            // 如果状态不对，那么不去绑定数据
            if (learningRes == null) {
                holder.itemView.setVisibility(View.GONE);
                holder.earlyBuyView.setVisibility(View.GONE);
                holder.earlyNotBuyView.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.GONE);
                return;
            }

            MicroPageEarlyLearningRes.PreviewBean previewBean = learningRes.getPreview();
            MicroPageEarlyLearningRes.LastSubjectBean lastSubjectBean = learningRes.getLastSubject();
            // 已购和没购课程，都需要判断课程为空的情况
            if (previewBean == null && (lastSubjectBean == null || CollectionUtils.isEmpty(lastSubjectBean.getCourses()))) {
                holder.itemView.setVisibility(View.GONE);
                holder.earlyBuyView.setVisibility(View.GONE);
                holder.earlyNotBuyView.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }

            // Only the value 1 counts as bought; 0 or any other value takes the not-bought branch.
            boolean isBuy = learningRes.getIsBuy() == 1;
            if (isBuy) { // 已购
                holder.earlyBuyView.setListAdapter(this);
                holder.earlyBuyView.initViewData(learningRes);
                holder.earlyBuyView.showHeader(false);
                holder.earlyBuyView.setViewTracker(new MicroEarlyBuyViewTracker(this, learningRes));
            } else { // 未购
                holder.earlyNotBuyView.setListAdapter(this);
                holder.earlyNotBuyView.initViewData(learningRes);
                holder.earlyNotBuyView.setViewTracker(new MicroEarlyNotBuyViewTracker(this));
                holder.earlyNotBuyView.showHeader(false);
            }

            // Visibility is set after configuration, so the view from the other branch keeps its
            // configuration from an earlier bind but stays hidden.
            holder.earlyBuyView.setVisibility(isBuy ? View.VISIBLE : View.GONE);
            holder.earlyNotBuyView.setVisibility(!isBuy ? View.VISIBLE : View.GONE);

            holder.ivTitle.setVisibility(View.VISIBLE);
            // The handler is registered again on every bind; 2 and false are passed unchanged to
            // the learn-home route.
            RxHelper.viewClick(holder.ivTitle, unused -> {
                ARouterEx.Learn.skipToLearnHomeActivityFinal(2, false).navigation();
                recordExViewClick(0,holder.ivTitle);
            });
            //---------------曝光---------------
            initExposure(-1 , new MicroRootNodeBean(), holder.itemView);
            // The see-more URL is the app host URL followed by the early-education index path.
            initExposure(0 , MicroNodeUtil.createMicroNodeSeeMore(AppUrlAddress.getAppHostUrl() + "education/zaojiaoindex","在家早教-查看更多"), holder.ivTitle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
