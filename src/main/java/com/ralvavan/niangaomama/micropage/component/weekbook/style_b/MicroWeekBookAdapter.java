/*
 * Renders the weekly-book component of a micro page as a single row whose data arrives through
 * setHomeLoreRes, with a MicroWeekBookExecutor registered in the constructor. onBindViewHolder
 * hides the row while that data is null or empty. Otherwise it fills a PileLayout6 carousel whose
 * adapter maps pile positions back onto the list by modulo. Cards, the more button and the row
 * itself are registered for exposure. Clicks navigate through ARouterEx, record the click and
 * dismiss the guide text.
 */
package com.ralvavan.niangaomama.micropage.component.weekbook.style_b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroRootNodeBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.weekbook.style_b.pile_layout.PileLayout6;
import com.ralvavan.niangaomama.micropage.component.weekbook.style_b.widget.PileItemView;

import java.util.List;

public class MicroWeekBookAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroWeekBookVH>{

    private Context context;
    /**
     * Stays null until set; while null, bind hides the row instead of failing.
     */
    private WeekBookRes homeLoreRes;

    public MicroWeekBookAdapter(Context context, BaseMicroComponentBean data) {
        super(context, data);
        this.context = context;
        setAsyncDataExecutor(new MicroWeekBookExecutor(this));
    }

    public WeekBookRes getHomeLoreRes() {
        return homeLoreRes;
    }

    public void setHomeLoreRes(WeekBookRes homeLoreRes) {
        this.homeLoreRes = homeLoreRes;
    }

    @NonNull
    @Override
    public MicroWeekBookVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_weekbox_styleb, parent, false);
        return new MicroWeekBookVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MicroWeekBookVH holder, final int position) {
        try {
            // Visibility is set both ways because the same holder can be bound before and after
            // the data arrives.
            if(null == homeLoreRes || CollectionUtils.isEmpty(homeLoreRes.getResponseList())) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.vGuideText.showForMicroPage(data);
            final List<WeekBookRes.ResponseListItem> responseList = homeLoreRes.getResponseList();
    
            // The pile adapter captures the list and count at bind time, so a later setHomeLoreRes
            // shows only after a rebind. The count is never zero here because an empty list
            // returned above.
            final int showItemCount = responseList.size();
            
            // A tap anywhere on the row closes the guide bubble.
            holder.itemView.setOnClickListener(v -> holder.vGuideText.dismissGuide());
            holder.pileLayout.setAdapter(new PileLayout6.Adapter() {
                @Override
                public int getLayoutId() {
                    return R.layout.library_micro_layout_weekbox_item_styleb;
                }
        
                @Override
                public int getRealItemCount() {
                    return showItemCount;
                }
        
                @Override
                public void onDisplaying(int position, PileItemView view) {
                    try {
                        // Keeps exposure for at most six children around the displayed card, from
                        // one before it to four after. Example: if that card is child 3, children
                        // 2 to 7 count, while 0, 1 and 8 onward are ignored.
                        int childCount = holder.pileLayout.getChildCount();
                        View childAt = holder.pileLayout.findViewWithTag(position);
                        int indexOfChild = holder.pileLayout.indexOfChild(childAt);
                        
                        for (int i = 0; i < childCount; i++) {
                            View itemView = holder.pileLayout.getChildAt(i);
                            if(itemView instanceof PileItemView) {
                                ((PileItemView) itemView).setIgnoreExposure(i < indexOfChild - 1 || i > indexOfChild + 4); //控制曝光view的个数，便于曝光打点
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        
                @Override
                public void bindView(View view, int position) {
                    super.bindView(view, position);
                    try {
                        // Pile positions can run past the list in either direction, so they are
                        // wrapped back into range before indexing.
                        int realPosition = convertRealPosition(position);
                        WeekBookRes.ResponseListItem courseHelpColumns = responseList.get(realPosition);
                        ((PileItemView)view).init(courseHelpColumns, realPosition == 0);
    
                        //曝光
                        initExposure(realPosition, MicroNodeUtil.createMicroNodeBeanWeekBook(courseHelpColumns), view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        
                // Navigates using the card's course and category ids, then records the click at
                // the wrapped index that bindView used for exposure.
                @Override
                public void onItemClick(View view, int position) {
                    super.onItemClick(view, position);
                    int realPosition = convertRealPosition(position);
                    WeekBookRes.ResponseListItem courseHelpColumns = responseList.get(realPosition);
                    ARouterEx.Content.skipToBookDetail(courseHelpColumns.getCourseId(), courseHelpColumns.getCategoryId()).navigation();
    
                    recordExViewClick(realPosition, view);
                    holder.vGuideText.dismissGuide();
                }
        
                // Java's % keeps the dividend's sign, so negatives need the extra step. With 5
                // items, position 12 gives 2, and position -3 gives -3 then -3 + 5 = 2.
                private int convertRealPosition(int position) {
                    int realPosition = position % showItemCount;
                    realPosition = realPosition < 0 ? realPosition + showItemCount: realPosition;
                    return realPosition;
                }
            });
            
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouterEx.Content.skipToBookshelf().navigation();
    
                    recordExViewClick(0, holder.ivMore);
                    holder.vGuideText.dismissGuide();
                }
            });
    
            //初始化曝光数据
            this.initExposure(-1, new MicroRootNodeBean(), holder.itemView);
            // The more button uses the adapter position, which is 0 because getItemCount is 1. The
            // root node above uses -1, which keeps it apart from card indices.
            initExposure(position, MicroNodeUtil.createMicroNodeSeeMore(AppUrlAddress.getBookShelfUrl(), "每周听本书-全部"), holder.ivMore);

        } catch (Exception e) {
            // A failure anywhere in binding is logged and reported to the crash tracker rather
            // than propagated.
            e.printStackTrace();
            Tracker.App.reportCrash(e.getMessage());
        }
    }
    @Override
    public int getItemCount() {
        // Always one row; emptiness is handled by hiding that row in bind, not by returning 0.
        return 1;
    }
    
}
