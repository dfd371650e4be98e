/*
 * Binds each course card of the horizontal list inside the course study block. An item is either a
 * recently studied course or a latest purchase, and its runtime type decides which fields supply
 * the cover, title and subtitle. Clicks are handed to MicroCourseStudyClick, while click and
 * exposure records go through the parent adapter under the item's position.
 */
package com.ralvavan.niangaomama.micropage.component.coursestudy.courselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean;
import com.dorrotor.base_lib.net.res.purchased.LatestPurchaseRes;
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.micropage.component.coursestudy.MicroCourseStudyAdapter;

import java.util.List;

public class MicroCourseStudyItemAdapter extends BaseMicroRecyclerAdapter<MicroCourseStudyItemViewHolder> {

    /**
     * The reference is taken once from the parent at construction. The executor replaces the
     * parent's list with a new one rather than editing it, so a later update needs a new instance
     * of this adapter.
     */
    List<ICourseItemBean> studyItemBeans;
    private Context context;
    private MicroCourseStudyAdapter parentAdapter;

    public MicroCourseStudyItemAdapter(MicroCourseStudyAdapter adapter) {
        context = adapter.getContext();
        parentAdapter = adapter;
        studyItemBeans = adapter.getStudyItemBeans();
    }

    @NonNull
    @Override
    public MicroCourseStudyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_coursestudy, parent, false);
        return new MicroCourseStudyItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroCourseStudyItemViewHolder holder, int positionx) {
        int position = positionx;
        ICourseItemBean bean = studyItemBeans.get(position);
        String imgUrl = "";
        String title = "";
        String subtitle = "";
        // Recently studied items show the related title as subtitle; any other ICourseItemBean
        // type leaves image, title and subtitle empty.
        if (bean instanceof StudyRecentlyRes.ListBean){
            StudyRecentlyRes.ListBean studyRecentlyBean = (StudyRecentlyRes.ListBean) bean;
            imgUrl = studyRecentlyBean.getSquareFrontCover();
            // The square cover is preferred, with the front cover as the fallback when it is null
            // or empty.
            if (TextUtils.isEmpty(imgUrl)){
                imgUrl = studyRecentlyBean.getFrontCover();
            }
            title = StringUtils.notNullToString(studyRecentlyBean.getTitle());
            subtitle = StringUtils.notNullToString(studyRecentlyBean.getRelaTitle());;
        }else if (bean instanceof LatestPurchaseRes.ListBean){
            LatestPurchaseRes.ListBean purchaseResBean = (LatestPurchaseRes.ListBean) bean;
            imgUrl = purchaseResBean.getSquareFrontCover();
            if (TextUtils.isEmpty(imgUrl)){
                imgUrl = purchaseResBean.getFrontCover();
            }
            title = StringUtils.notNullToString(purchaseResBean.getTitle());
            // Purchased items get a fixed subtitle instead of a server field.
            subtitle = "待学习";
        }
        wrapperImage(holder.ivImage, imgUrl);
        // A subtitle equal to the title is dropped; e.g. when title and related title are both
        // "Math 1", only the title shows.
        if (!TextUtils.isEmpty(subtitle) && subtitle.equals(title)){
            subtitle = "";
        }
        holder.tvTitle.setText(StringUtils.notNullToString(title));
        holder.tvSubTitle.setText(StringUtils.notNullToString(subtitle));

        RxHelper.viewClick(holder.rlCourseItem, v->{
            MicroCourseStudyClick.Companion.handleItemClick(context, bean);
            // positionx is captured at bind time and matches the position given to initExposure
            // below.
            parentAdapter.recordExViewClick(positionx, holder.rlCourseItem);
        });
        String link = MicroCourseStudyClick.Companion.courseLink(bean);
        // The built link goes only into the exposure record; the bean keeps its own link.
        MicroConvertExBean exBean = new MicroConvertExBean();
        exBean.setId(String.valueOf(bean.getCourseId()));
        exBean.setTitle(bean.getTitle());
        exBean.setBuildUrl(link);
        parentAdapter.initExposure(positionx, exBean, holder.rlCourseItem);
    }

    private void wrapperImage(ImageView view, String url){
        try {
            // Requests an image limited to the 50dp width in pixels; an exception here or while
            // setting up Glide is printed and the load is skipped.
            String imgUrl = AliOssPhotoUtils.limitWidthSize(url, ScreenUtils.dp2px(50));
            if (context != null) {
                // The application context ties the request to the application's lifecycle rather
                // than to an activity's.
                Glide.with(context.getApplicationContext())
                        .load(imgUrl)
                        .error(R.drawable.library_feed_stream_error_image)
                        .into(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list captured at construction.
        return CollectionUtils.size(studyItemBeans);
    }


}
