/*
 * Binds one recommended goods entry into a list row. init stores the entry, loads its first
 * picture, fills in the name and the price views, and sets the sold-out state. The original price
 * is bound only when the member price is not shown. A click on the row records a click exposure
 * and hands the last bound entry to the listener. Because goodsList is lateinit, init must run
 * before the first click arrives.
 */
package com.ralvavan.fushi.detail.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jakewharton.rxbinding2.view.RxView
import com.dorrotor.base_lib.exposure.ExposureTracker
import com.dorrotor.base_lib.net.req.solidfood.PriceMap
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes
import com.dorrotor.base_lib.utils.AmountUtils
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.utils.glide.GlideHelper
import com.ralvavan.fushi.R
import com.ralvavan.fushi.widget.SolidFoodShowCase
import com.ralvavan.fushi.widget.VipPriceTag
import java.util.concurrent.TimeUnit

class GoodsItemVH(inflate: LayoutInflater, viewParent: ViewGroup,
                  val listener: RecommendGoodsListener)
    : RecyclerView.ViewHolder(inflate.inflate(R.layout.fushi_adapter_fushi_detail_good_item, viewParent, false)) {

    private val ivGoodIcon: SolidFoodShowCase = itemView.findViewById(R.id.iv_recommend_good_icon)
    private val tvGoodName: TextView = itemView.findViewById(R.id.tv_recommend_good_name)
    private val tvGoodSellPrice: TextView = itemView.findViewById(R.id.tv_recommend_goods_sell_price)
    private val tvGoodOriginalPrice: TextView = itemView.findViewById(R.id.tv_recommend_goods_origin_price)
    private val tvGoodVipPrice: VipPriceTag = itemView.findViewById(R.id.tv_recommend_good_vip_price)

    lateinit var goodsList: QueryRecommendGoodsListRes

    init {
        // throttleFirst passes the first click and drops any others in the next second, so a quick
        // double tap reaches the listener once. An error is only printed, and it ends this
        // subscription.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                ExposureTracker.newInstance().exViewClick(itemView);

                listener.queryRecommendGood(goodsList)
            }, { it.printStackTrace() })
    }

    fun init(goodsList: QueryRecommendGoodsListRes) {
        // Destructuring picks properties by position: the third, fifth and seventh components
        // become priceMap, sellPrice and remainAmount. Reordering the properties of
        // QueryRecommendGoodsListRes would change what these hold.
        val (_, _, priceMap, _, sellPrice, _, remainAmount) = goodsList
        this.goodsList = goodsList

        // With no pictures no load is started, and any earlier load and image on the view are cleared.
        if (!goodsList.pictures.isNullOrEmpty()) {
            // Only the first picture is shown, with a cross-fade that lasts 1000 ms.
            val requestBuilder = Glide.with(itemView.context).load(goodsList.pictures?.get(0))
            requestBuilder.apply(GlideHelper.getNormalOptions(itemView.context))
                .transition(DrawableTransitionOptions.withCrossFade(1000)).into(ivGoodIcon)
        } else {
            Glide.with(itemView.context).clear(ivGoodIcon)
        }

        tvGoodName.text = goodsList.name ?: ""

        bindSellPriceView(sellPrice)
        // bindOriginalPriceView runs only when bindMemberPriceView returns false, so a shown
        // member price takes the place of the original price.
        if (!bindMemberPriceView(priceMap)) {
            bindOriginalPriceView(priceMap, sellPrice)
        }

        // Only a remaining amount of exactly 0 marks the item sold out; null and every other value
        // show the normal state. Each branch sets a state, so a recycled row does not keep an
        // earlier sold-out mark.
        if (remainAmount == null) {
            ivGoodIcon.setShowCaseStatus(SolidFoodShowCase.NORMAL)
        } else if (remainAmount == 0L) {
            /** 库存为0时显示售罄 **/
            ivGoodIcon.setShowCaseStatus(SolidFoodShowCase.SOLD_OUT)
        } else {
            ivGoodIcon.setShowCaseStatus(SolidFoodShowCase.NORMAL)
        }
    }

    /**
     * A null price sets the view to INVISIBLE, so it keeps its space in the layout.
     */
    private fun bindSellPriceView(sellPrice: Long?) {
        if (sellPrice == null) {
            tvGoodSellPrice.visibility = View.INVISIBLE
        } else {
            tvGoodSellPrice.visibility = View.VISIBLE

            val sellPrice = AmountUtils.changeF2Y(sellPrice)
            tvGoodSellPrice.text = setSellPrice(sellPrice)
        }
    }

    private fun bindOriginalPriceView(priceMap: PriceMap?, sellPrice: Long?) {
        when {
            // The original price is hidden when it is missing, zero, or not above the sell price.
            // For example, a sell price of 1000 with an original of 1000 hides it, while an
            // original of 1200 shows it struck through.
            priceMap?.originSellPrice == null || priceMap.originSellPrice == 0L -> tvGoodOriginalPrice.visibility = View.INVISIBLE
            sellPrice != null
                    && priceMap.originSellPrice != null
                    && sellPrice >= priceMap.originSellPrice!! -> tvGoodOriginalPrice.visibility = View.INVISIBLE

            else -> {
                tvGoodOriginalPrice.visibility = View.VISIBLE

                try {
                    var originalSellPrice = AmountUtils.changeF2Y(priceMap.originSellPrice)
                    tvGoodOriginalPrice.text = setOriginalPrice(originalSellPrice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Returns true only when a member price exists and SharePreferenceUtils.getUserMemberConfig()
     * is true.
     */
    private fun bindMemberPriceView(priceMap: PriceMap?): Boolean {
        if (priceMap?.memberPrice != null && SharePreferenceUtils.getUserMemberConfig()) {
            tvGoodVipPrice.visibility = View.VISIBLE

            try {
                val vipPrice = AmountUtils.changeF2Y(priceMap.memberPrice)
                tvGoodVipPrice.tvPrice.text = setMemberPrice(vipPrice)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        } else {
            tvGoodVipPrice.visibility = View.INVISIBLE
        }

        return false
    }

    fun setMemberPrice(price: String): CharSequence {
        val builder = SpannableStringBuilder("￥")
        //改变改前面的货币符号字体大小
        val sizeSpan = AbsoluteSizeSpan(9, true)
        // The span is set before the amount is appended, and its end is exclusive, so the appended
        // text falls outside it.
        builder.setSpan(sizeSpan, 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(price)
        //增加中划线
        val strikethroughSpan = StrikethroughSpan()
        builder.setSpan(strikethroughSpan, 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //改变整体字体大小
        val wholeSizeSpan = AbsoluteSizeSpan(9, true)
        builder.setSpan(wholeSizeSpan, 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    fun setOriginalPrice(price: String): CharSequence {
        // For "12.50" the text is "￥12.50", with the symbol at index 0 and the amount from 1 to 6;
        // the strikethrough starts at 1 and leaves the symbol unstruck.
        val builder = SpannableStringBuilder("￥")
        builder.append(price)

        //设置中划线
        val span = StrikethroughSpan()
        builder.setSpan(span, 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    fun setSellPrice(price: String): CharSequence {
        val builder = SpannableStringBuilder("￥")
        //改变改前面的货币符号字体大小
        val sizeSpan = AbsoluteSizeSpan(12, true)
        builder.setSpan(sizeSpan, 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(price)
        //改变金额字体大小
        val amountSizeSpan = AbsoluteSizeSpan(16, true)
        // The size and colour spans start at index 1, so they cover only the amount, and the
        // symbol keeps its 12dip size and default colour.
        builder.setSpan(amountSizeSpan, 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //改变字体颜色
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF4F58"))
        builder.setSpan(colorSpan, 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
