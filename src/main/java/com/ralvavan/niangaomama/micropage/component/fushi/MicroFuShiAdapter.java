/*
 * Shows a single card that lists today's morning, noon and night food entries from a
 * MicroFuShiDataBean. When no baby info is stored and guest mode is open, it shows an add-baby
 * prompt instead. The constructor installs a MicroFushiDataExecutor as the async data executor,
 * and setDataBean stores the bean that onBindViewHolder reads. Binding fills the texts and images
 * and saves each slot's first item id and name into fields. The throttled click handlers read
 * those fields, and the exposure nodes are built from them. Each clickable view records its click
 * under the same index that its exposure node is registered with, from 0 to 4.
 */
package com.ralvavan.niangaomama.micropage.component.fushi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroRootNodeBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiCalendarItemBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiDataBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiFoodTimeBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiUserInfoBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.fushi.executor.MicroFushiDataExecutor;

import dyp.com.library.utils.TimeFormatterUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MicroFuShiAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroFuShiViewHolder> {
    /**
     * Stays null until setDataBean is called; with no data, the card is hidden unless the add-baby
     * prompt applies.
     */
    private MicroFuShiDataBean dataBean;
    /**
     * Read once in the constructor; each food image is requested at a third of this width.
     */
    private int screenWidth;
    /**
     * Hold the first item id per slot; 0 means no item, and jumpNextDetail sends any id of 0 or
     * below to the full menu page.
     */
    private long firstFoodId;
    private long secondFoodId;
    private long thirdFoodId;
    private String firstMenuName;
    private String secondMenuName;
    private String thirdMenuName;

    public MicroFuShiAdapter(Context context, BaseMicroComponentBean data) {
        super(context, data);
        screenWidth = ScreenUtils.getScreenWidth();
        setAsyncDataExecutor(new MicroFushiDataExecutor(this));
    }

    @Override
    public MicroFuShiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_fushi, parent, false);
        return new MicroFuShiViewHolder(view);
    }

    /**
     * Reads the stored baby info on every call; it is called twice per bind, so both checks see
     * the same state only if that info doesn't change in between.
     */
    private boolean isShowAddBabyView(){
        return noBabyExist() && GuestEngine.INSTANCE.isOpenGuest();
    }

    private boolean isShow;
    @Override
    public void onBindViewHolder(MicroFuShiViewHolder holder, int position) {
        // The add-baby prompt needs no dataBean; otherwise the card shows only when dataBean has
        // at least one detail entry.
        if(!isShowAddBabyView() && (dataBean == null || CollectionUtils.isEmpty(dataBean.getDetailList()))){
            holder.itemView.setVisibility(View.GONE);
            holder.topLay.setVisibility(View.GONE);
            holder.bottomInfo.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.topLay.setVisibility(View.VISIBLE);
        holder.bottomInfo.setVisibility(View.VISIBLE);
        // Each click handler below dismisses this guide, and so does a tap on exContainer.
        holder.vGuideText.showForMicroPage(this.data);
        holder.exContainer.setOnClickListener(view -> holder.vGuideText.dismissGuide());
        if(isShowAddBabyView()){
            holder.tvDate.setText(String.valueOf(TimeFormatterUtils.getTimeDayInt()));
            holder.tvOrderInfo.setText("完整餐单");
            // bottomInfo was just made visible above and is hidden again here, so in this mode
            // only the date, the order label and the prompt remain.
            holder.topInfo.setVisibility(View.GONE);
            holder.bottomInfo.setVisibility(View.GONE);
            holder.noBabyInfo.setVisibility(View.VISIBLE);
            // Only the first tap in each one-second window passes. It logs an element click,
            // records index 0 to match the exposure registered below, then opens the guest
            // add-baby page.
            RxView.clicks(holder.noBabyInfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Tracker.App
                            .appElementClick(new CommonAppElementClickBean.Builder()
                                    .elementName("添加宝宝信息_辅食营养")
                                    .pageName("APP首页")
                                    .pageTitle("APP首页"));
                    recordExViewClick(0,holder.noBabyInfo);
                    ARouterEx.Login.skipToGuestAddBaby().navigation();
                    holder.vGuideText.dismissGuide();
                }
            });
            RxView.clicks(holder.tvOrderInfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //跳转全部餐单页
                    ARouterEx.FuShi.skipToFuShiActivity().navigation();
                    holder.vGuideText.dismissGuide();
                }
            });
            // An exposure failure is printed instead of thrown, so the bind still completes.
            try {
                initExposure(0,MicroNodeUtil.createAddBabyTipsBean(),holder.noBabyInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            holder.topInfo.setVisibility(View.VISIBLE);
            holder.bottomInfo.setVisibility(View.VISIBLE);
            holder.noBabyInfo.setVisibility(View.GONE);
            holder.tvOrderInfo.setText("今日餐单");
            // Replaces any listener on tvOrderInfo, including one set through RxView by an earlier
            // add-baby bind, so the label does nothing in this mode.
            holder.tvOrderInfo.setOnClickListener(null);
            int dayNum = dataBean.getDayNum();
            // A non-positive day number, for example 0, falls back to today's day from
            // TimeFormatterUtils.
            holder.tvDate.setText(String.valueOf(dayNum > 0 ? dayNum : TimeFormatterUtils.getTimeDayInt()));
            MicroFuShiUserInfoBean userInfo = dataBean.getUserInfo();
            // Example: with no server baby name and no stored baby info, the tip reads "宝宝今天吃什么？".
            String nameShow = generateBabyName(userInfo);

            holder.tvTip.setText(nameShow + "今天吃什么？");
            // Detail list entries 0, 1 and 2 are read as morning, noon and night. A missing
            // entry is treated like a null entry. Other exceptions inside this try are printed.
            firstFoodId = secondFoodId = thirdFoodId = 0;
            firstMenuName = secondMenuName = thirdMenuName = null;
            try {
                //早
                MicroFuShiFoodTimeBean morning = dataBean.getDetailList().get(0);
                if (morning != null) {
                    holder.tvTime1.setText(handleRecipeTime(morning.getTime()));
                    List<MicroFuShiCalendarItemBean> list = morning.getCalendarDetailList();
                    if (!CollectionUtils.isEmpty(list)) {
                        MicroFuShiCalendarItemBean bean = list.get(0);
                        if (bean != null) {
                            // The id and name fields are read at click time and when the exposure
                            // nodes are built. A slot whose first item is null or missing has them
                            // cleared before this block.
                            firstMenuName = bean.getTitle();
                            // An empty title shows "无"; longer titles are cut to seven characters
                            // plus "..." by handleFoodNameLength.
                            holder.tvFoodFirst.setText(TextUtils.isEmpty(bean.getTitle()) ? "无" : handleFoodNameLength(bean.getTitle()));
                            String url = AliOssPhotoUtils.limitWidthSize(bean.getImage(), screenWidth / 3);
                            Glide.with(context.getApplicationContext())
                                    .load(url)
                                    .error(R.drawable.library_feed_stream_error_image_fushi)
                                    .placeholder(R.drawable.library_feed_stream_error_image)
                                    .into(holder.iv1);
                            firstFoodId = bean.getId();
                        } else {
                            holder.tvFoodFirst.setText("无");
                        }
                    } else {
                        holder.tvFoodFirst.setText("无");
                    }
                } else {
                    // Fixed default times are used when a slot entry is missing: 7:00 here, 12:00
                    // for noon and 18:00 for night.
                    holder.tvTime1.setText("7:00");
                    holder.tvFoodFirst.setText("无");
                }
                //午
                MicroFuShiFoodTimeBean noon = dataBean.getDetailList().size() > 1 ? dataBean.getDetailList().get(1) : null;
                if (noon != null) {
                    holder.tvTime2.setText(handleRecipeTime(noon.getTime()));
                    List<MicroFuShiCalendarItemBean> list = noon.getCalendarDetailList();
                    if (!CollectionUtils.isEmpty(list)) {
                        MicroFuShiCalendarItemBean bean = list.get(0);
                        if (bean != null) {
                            secondMenuName = bean.getTitle();
                            holder.tvFoodSecond.setText(TextUtils.isEmpty(bean.getTitle()) ? "无" : handleFoodNameLength(bean.getTitle()));
                            String url = AliOssPhotoUtils.limitWidthSize(bean.getImage(), screenWidth / 3);
                            Glide.with(context.getApplicationContext())
                                    .load(url)
                                    .error(R.drawable.library_feed_stream_error_image_fushi)
                                    .placeholder(R.drawable.library_feed_stream_error_image)
                                    .into(holder.iv2);
                            secondFoodId = bean.getId();
                        } else {
                            holder.tvFoodSecond.setText("无");
                        }
                    } else {
                        holder.tvFoodSecond.setText("无");
                    }
                } else {
                    holder.tvTime2.setText("12:00");
                    holder.tvFoodSecond.setText("无");
                    holder.iv2.setImageResource(R.drawable.library_feed_stream_error_image_fushi);
                }
                //晚
                MicroFuShiFoodTimeBean night = dataBean.getDetailList().size() > 2 ? dataBean.getDetailList().get(2) : null;
                if (night != null) {
                    holder.tvTime3.setText(handleRecipeTime(night.getTime()));
                    List<MicroFuShiCalendarItemBean> list = night.getCalendarDetailList();
                    if (!CollectionUtils.isEmpty(list)) {
                        MicroFuShiCalendarItemBean bean = list.get(0);
                        if (bean != null) {
                            thirdMenuName = bean.getTitle();
                            holder.tvFoodThird.setText(TextUtils.isEmpty(bean.getTitle()) ? "无" : handleFoodNameLength(bean.getTitle()));
                            thirdFoodId = bean.getId();
                            String url = AliOssPhotoUtils.limitWidthSize(bean.getImage(), screenWidth / 3);
                            Glide.with(context.getApplicationContext())
                                    .load(url)
                                    .error(R.drawable.library_feed_stream_error_image_fushi)
                                    .placeholder(R.drawable.library_feed_stream_error_image)
                                    .into(holder.iv3);
                        } else {
                            holder.tvFoodThird.setText("无");
                        }
                    } else {
                        holder.tvFoodThird.setText("无");
                    }
                } else {
                    holder.tvTime3.setText("18:00");
                    holder.tvFoodThird.setText("无");
                    holder.iv3.setImageResource(R.drawable.library_feed_stream_error_image_fushi);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // topLay and totalMenu both pass -1, so they always open the full menu page; they
            // record indices 0 and 1.
            RxView.clicks(holder.topLay).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    jumpNextDetail(-1,null);
                    recordExViewClick(0,holder.topLay);
                    holder.vGuideText.dismissGuide();
                }
            });
            RxView.clicks(holder.totalMenu).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    jumpNextDetail(-1,null);
                    recordExViewClick(1,holder.totalMenu);
                    holder.vGuideText.dismissGuide();
                }
            });
            // The ids and names are read from the fields when the tap happens, so each tap uses
            // the values from the most recent bind.
            RxView.clicks(holder.llFood1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    jumpNextDetail(firstFoodId,firstMenuName);
                    recordExViewClick(2,holder.llFood1);
                    holder.vGuideText.dismissGuide();
                }
            });
            RxView.clicks(holder.llFood2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    jumpNextDetail(secondFoodId,secondMenuName);
                    recordExViewClick(3,holder.llFood2);
                    holder.vGuideText.dismissGuide();
                }
            });
            RxView.clicks(holder.llFood3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    jumpNextDetail(thirdFoodId,thirdMenuName);
                    recordExViewClick(4,holder.llFood3);
                    holder.vGuideText.dismissGuide();
                }
            });
            // The root node goes on itemView under -1. Indices 0 to 4 are then each paired with
            // the view whose click records that index.
            initExposure(-1,new MicroRootNodeBean(),holder.itemView);
            initExposure(0, MicroNodeUtil.createMicroFuShiNodeBean(null,"辅食营养_空白区域", AppUrlAddress.getMicroFuShiHomeUrl()) ,holder.topLay);
            initExposure(1, MicroNodeUtil.createMicroFuShiNodeBean(null,"完整餐单", AppUrlAddress.getMicroFuShiHomeUrl()) ,holder.totalMenu);
            // The id string is null when the id is 0 or below, but the detail URL is still built
            // from that id.
            initExposure(2, MicroNodeUtil.createMicroFuShiNodeBean(firstFoodId > 0 ? String.valueOf(firstFoodId) : null ,firstMenuName, AppUrlAddress.getMicroFuShiDetailUrl(firstFoodId)) ,holder.llFood1);
            initExposure(3, MicroNodeUtil.createMicroFuShiNodeBean(secondFoodId > 0 ? String.valueOf(secondFoodId) : null ,secondMenuName, AppUrlAddress.getMicroFuShiDetailUrl(secondFoodId)) ,holder.llFood2);
            initExposure(4, MicroNodeUtil.createMicroFuShiNodeBean(thirdFoodId > 0 ? String.valueOf(thirdFoodId) : null ,thirdMenuName, AppUrlAddress.getMicroFuShiDetailUrl(thirdFoodId)) ,holder.llFood3);
        }
    }

    /**
     * 最多显示7个字，超过的用...替代
     * @param foodName  菜品名称
     */
    private String handleFoodNameLength(String foodName) {
        // Example: "123456789" becomes "1234567...", and a seven-character name is unchanged. A
        // null name makes the StringBuilder constructor throw, which is caught, so "" is returned.
        try {
            StringBuilder stringBuilder = new StringBuilder(foodName);
            if (stringBuilder.length() > 7) {
                stringBuilder.delete(7, stringBuilder.length()).append("...");
            }
            return stringBuilder.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Strips exactly one leading zero, so "07:30" becomes "7:30" and "00:30" becomes "0:30". Null
     * or empty input is returned unchanged.
     */
    private String handleRecipeTime(String time){
        if(!TextUtils.isEmpty(time)&&time.startsWith("0"))
            return time.substring(1);
        else
            return time;
    }

    /**
     * Example: foodId 42 opens the detail page for 42 with the dish name; 0 or -1 opens the full
     * menu page.
     */
    private void jumpNextDetail(long foodId,String dishName) {
        if (foodId > 0) {
            //详情页
            ARouterEx.FuShi.skipToDetailPage(foodId,dishName).navigation(context);
        } else {
            //完整餐单页
            ARouterEx.FuShi.skipToFuShiActivity().navigation(context);
        }
    }

    @Override
    public int getItemCount() {
        // Always one card; onBindViewHolder hides it when there is nothing to show.
        return 1;
    }

    public void setDataBean(MicroFuShiDataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Reads baby info through BaseApplication.appContext, while generateBabyName reads it through
     * the adapter's own context.
     */
    private boolean noBabyExist() {
        BabyInfo babyInfo = LoginUtils.getBabyInfo(BaseApplication.appContext);
        return babyInfo == null;
    }

    /**
     * Order of preference: a non-empty server baby name, then the stored BabyInfo's name, and "宝宝"
     * only when no BabyInfo is stored. A stored BabyInfo with an empty name therefore yields that
     * empty or null name.
     */
    private String generateBabyName(MicroFuShiUserInfoBean infoBean){
        String nick = null;
        if(infoBean!=null&&!TextUtils.isEmpty(infoBean.getBabyName())){
            nick = infoBean.getBabyName();
        }else {
            BabyInfo babyInfo = LoginUtils.getBabyInfo(context);
            if(babyInfo!=null){
                nick = babyInfo.getBabyName();
            }else {
                nick = "宝宝";
            }
        }
        return nick;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
