/*
 * Renders a single-row micro page block: a header plus a horizontal list of at most five courses.
 * The constructor registers a MicroCourseStudyExecutor, which fetches the list and hands it back
 * through setStudyItemBeans and a change notification. Each bind then builds a fresh
 * MicroCourseStudyItemAdapter that reads the list from this adapter. The header and the items
 * report clicks and exposure through this adapter, with the header under position -1 so it stays
 * apart from the item positions 0 and up.
 */
package com.ralvavan.niangaomama.micropage.component.coursestudy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.coursestudy.courselist.MicroCourseStudyItemAdapter;

import java.util.List;

/**
 * Description : 课程学习
 */

public class MicroCourseStudyAdapter extends BaseMicroAdapter<MicroCourseStudyBean, MicroCourseStudyVH>  {

    /**
     * Null until the executor delivers a list; a null or empty value hides the whole block on
     * bind.
     */
    List<ICourseItemBean> studyItemBeans = null;
    float headTextSizeDP = 13.0f;

    public MicroCourseStudyAdapter(Context context, MicroCourseStudyBean bean) {
        super(context, bean);
        setAsyncDataExecutor(new MicroCourseStudyExecutor(this));
        try {
            // The text size follows screen density, e.g. density 3.0 gives 15, which bind applies
            // with unit 1 (dip); if reading the density fails, the 13 default stays.
            headTextSizeDP = context.getResources().getDisplayMetrics().density * 5;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MicroCourseStudyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_coursestudy, parent, false);
        return new MicroCourseStudyVH(rootView);
    }

    public void setStudyItemBeans(List<ICourseItemBean> studyItemBeans) {
        this.studyItemBeans = studyItemBeans;
    }

    public List<ICourseItemBean> getStudyItemBeans() {
        return studyItemBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroCourseStudyVH holder, int position) {
        // The row is kept, since the count stays 1, but its body collapses until data arrives.
        if (CollectionUtils.isEmpty(studyItemBeans)){
            holder.llBody.setVisibility(View.GONE);
            return;
        }
        holder.llBody.setVisibility(View.VISIBLE);
        holder.tvHead.setTextSize(1, headTextSizeDP);
        String uri = AppUrlAddress.getAppHostUrl() + "knowledge/mycourse/list";
        MicroConvertExBean exBean = new MicroConvertExBean();
        exBean.setTitle("全部课程");
        exBean.setBuildUrl(uri);
        RxHelper.viewClick(holder.rlHead, o-> {
            ARouterEx.Content.skipToContentListActivity(0).navigation();
            recordExViewClick(-1, holder.rlHead);
        });
        initExposure(-1, exBean, holder.rlHead);
        // A new item adapter on every bind picks up the current list, because the item adapter
        // copies the list reference only once, at construction.
        MicroCourseStudyItemAdapter adapter = new MicroCourseStudyItemAdapter(this);
        adapter.setMicroNodeRecord(this);
        holder.setRecyclerAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
