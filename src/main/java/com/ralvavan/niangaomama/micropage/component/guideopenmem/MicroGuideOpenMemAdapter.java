/*
 * Renders a single-row membership promotion: a header that opens the member centre page, an
 * optional banner image, up to three product cards taken from the bean's cached random picks, and
 * a rolling strip of texts. Each clickable part is given an exposure record and a matching click
 * record under a fixed position: 0 for the header, 1 for the banner, 2 to 4 for the cards. The
 * banner is bound before the cards because binding it changes the itemHeight field that the cards
 * then use for their container height.
 */
package com.ralvavan.niangaomama.micropage.component.guideopenmem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.micropage.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.MicroViewUtil;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.micropage.component.childcare.widget.RollingViewAdapter;
import com.ralvavan.niangaomama.micropage.widget.MicroPriceTextView;

import java.util.List;

/**
 * 建议购买会员
 */
public class MicroGuideOpenMemAdapter extends BaseMicroAdapter<MicroGuideOpenMemBean, MicroGuideOpenMemVH> {

    /**
     * Card width is screen width minus 26, 23 and 15 dp, split four ways and rounded to nearest;
     * on a 1080 px screen at 3x density that is (1080 - 78 - 69 - 45) / 4 + 0.5 = 222.5, truncated
     * to 222 px. It is computed once, when the adapter is created.
     */
    int itemWidth =(int) ((ScreenUtils.getScreenWidth()- ScreenUtils.dp2px(26)-ScreenUtils.dp2px(23)-ScreenUtils.dp2px(15))/4f+0.5f);
    /**
     * Starts at 105 dp and is replaced by the banner's computed height whenever a banner image is
     * bound; because this is a field, the new value stays in place for later binds.
     */
    int itemHeight =ScreenUtils.dp2px(105);

    public MicroGuideOpenMemAdapter(Context context, MicroGuideOpenMemBean data) {
        super(context, data);
    }

    @Override
    public MicroGuideOpenMemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_guideopenmem, parent, false);
        return new MicroGuideOpenMemVH(view);
    }

    @Override
    public void onBindViewHolder(MicroGuideOpenMemVH holder, int position) {
        // Any exception stops the remaining steps of this bind (for example the rolling texts) but
        // is only printed, so the page keeps working.
        try {
            // The same URL is used both for the click and for exposure position 0, so the click
            // and exposure records for the header point to the same target.
            String memberUrl = AppUrlAddress.getMemberCenterUrl(false);
            RxHelper.viewClick(holder.itemView, o -> {
                ARouterEx.Base.skipToNormalWebPage(memberUrl).navigation();
                // The click listener is on the whole row, but the click is recorded against
                // llHead, the view that carries exposure position 0.
                recordExViewClick(0, holder.llHead);
            });

            MicroConvertExBean exBean=new MicroConvertExBean();
            exBean.setBuildUrl(memberUrl);
            initExposure(0,exBean,holder.llHead);

            if (!TextUtils.isEmpty(data.getImage())) {
                String headImageUrl= AliOssPhotoUtils.limitWidthSize(data.getImage(),itemWidth);
                MicroImageLoadUtil.load(context, holder.ivImage,headImageUrl);
                // The banner's height is kept in itemHeight so that the product cards bound just
                // after it get their container height from it.
                itemHeight =MicroViewUtil.setAndgetViewHeight(holder.ivImage,itemWidth,headImageUrl);
                RxHelper.viewClick(holder.ivImage, o -> {
                    H5LinkSkipper.newInstance().skip(data.getImageLink());
                    recordExViewClick(1,holder.ivImage);
                });
                exBean=new MicroConvertExBean();
                exBean.setBuildUrl(data.getImageLink());
                initExposure(1,exBean,holder.ivImage);
            }

            //三个商品随机选取
            wrraperMemberItem(holder.viewMemItem0,data.getRandom(0),2);
            // Cards take positions 2, 3 and 4 after the header (0) and the banner (1); getRandom
            // returns null past the end of the picks, which hides that card.
            wrraperMemberItem(holder.viewMemItem1,data.getRandom(1),3);
            wrraperMemberItem(holder.viewMemItem2,data.getRandom(2),4);

            //滚动文案
            List<String> rollList = data.getScrollingTexts();
            // A null or empty list makes the strip INVISIBLE rather than GONE, so it still takes
            // up its space in the layout.
            if(CollectionUtils.isEmpty(rollList)){
                holder.llRolling.setVisibility(View.INVISIBLE);
            }else{
                holder.llRolling.setVisibility(View.VISIBLE);
                holder.viewRollingSwitcher.setFlipInterval(2000);
                // Each bind installs a new adapter; each row is a new TextView, white and 10 dp,
                // holding that position's string.
                holder.viewRollingSwitcher.setAdapter(new RollingViewAdapter<String>(context,rollList){
                    @Override
                    public View getView(Context context, View view, int position) {
                        AppCompatTextView textView = new AppCompatTextView(context);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        textView.setTextColor(Color.WHITE);
                        textView.setText(getRollingItemData(position));
                        return textView;
                    }
                });
                holder.viewRollingSwitcher.startFlipping();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null view does nothing at all. A null bean leaves the card INVISIBLE with no click or
     * exposure record. Otherwise the card is sized and priced inside a try block, and its click
     * and exposure are wired after that block, so a pricing failure still leaves the card
     * clickable and tracked.
     */
    private void wrraperMemberItem(MicroGuideOpenMemItemView memberItemView, MicroGuideOpenMemItemBean bean,int pos) {
        if(memberItemView==null){
            return;
        }
        if(bean==null){
            memberItemView.setVisibility(View.INVISIBLE);
            return;
        }

        try {
            memberItemView.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(bean.getImage())){
                String goodsImageUrl= AliOssPhotoUtils.limitWidthSize(bean.getImage(),itemWidth);
                MicroImageLoadUtil.load(context, memberItemView.ivImage,goodsImageUrl);
                MicroViewUtil.setViewHeight(memberItemView.ivImage,itemWidth,goodsImageUrl);
                // setViewSize runs last, so the image ends up square at itemWidth by itemWidth.
                setViewSize(memberItemView.ivImage,itemWidth,itemWidth);
                setViewSize(memberItemView.mContainer,itemWidth,itemHeight);
            }

            long memberPriceFen=bean.getMemberPrice();
            // The value is in fen. 0 shows "0.01"; values under 100 go through the library's
            // two-decimal conversion; larger values are rounded half up to whole yuan, e.g. 1234
            // gives (1234+50)/100 = 12 and 1250 gives 13.
            String memberPriceYuan =memberPriceFen==0L?"0.01":(memberPriceFen<100L?AmountUtils.changeF2YTwo(memberPriceFen):String.valueOf((memberPriceFen+50L)/100L));
            memberItemView.tvMemberPrice.setParams(
                    new MicroPriceTextView.Params.Builder()
                            .hilightColor(0xff222222).price1(memberPriceYuan).bigTextStartPos(1)
                            .textSizeFraction(1.3f)
                            .price1MarginRight(false)
                            .decimalNormal(true)
                            .price1Bold(true)
                            .showPrice2(false)
                            .build());

            // The original price is converted in full, with no rounding, and drawn grey and not
            // bold.
            memberItemView.tvOriginPrice.setParams(new MicroPriceTextView.Params.Builder()
                    .hilightColor(0xff999999).normalColor(0xff999999)
                    .price1(AmountUtils.changeF2Y(bean.getOriginSellPrice()))
                    .textSizeFraction(1.0f)
                    .price1MarginRight(false)
                    .decimalNormal(true)
                    .price1Bold(false)
                    .showPrice2(false)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        MicroGuideOpenMemItemBean goodsBean=bean;
        // The click opens the same buildUrl as the exposure record and is logged under the same
        // position pos.
        RxHelper.viewClick(memberItemView, o -> {
            H5LinkSkipper.newInstance().skip(goodsBean.buildUrl());
            recordExViewClick(pos, memberItemView);
        });

        MicroConvertExBean exBean=new MicroConvertExBean();
        exBean.setId(bean.getGoodsId());
        exBean.setTitle(bean.getTitle());
        exBean.setBuildUrl(bean.buildUrl());
        initExposure(pos,exBean,memberItemView);
    }

    /**
     * Changes the view's existing LayoutParams in place, so the view must already have them (for
     * example from inflation inside a parent). If it has none, the null pointer exception is
     * caught by the caller's try block.
     */
    public void setViewSize(View v,int w,int h){
        ViewGroup.LayoutParams layoutParams=v.getLayoutParams();
        layoutParams.width=w;
        layoutParams.height=h;
        v.setLayoutParams(layoutParams);
    }

    /**
     * The component always shows exactly one row; the three cards live inside that row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
