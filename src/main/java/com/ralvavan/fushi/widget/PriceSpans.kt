package com.ralvavan.fushi.widget

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

/** "￥" + the yuan amount, the sign in [size] dp (member price). */
fun String.setMemberPrice(size: Int): CharSequence {
    val builder = SpannableStringBuilder("￥").append(this)
    builder.setSpan(AbsoluteSizeSpan(size, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/** "￥" + the yuan amount, grey and struck through, in [size] dp (original price). */
fun String.setOriginalPrice(size: Int): CharSequence {
    val builder = SpannableStringBuilder("￥").append(this)
    builder.setSpan(AbsoluteSizeSpan(size, true), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(StrikethroughSpan(), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/** "￥" in [signSize] dp + the yuan amount in [priceSize] dp, in the sale colour (sell price). */
fun String.setSellPrice(signSize: Int, priceSize: Int): CharSequence {
    val builder = SpannableStringBuilder("￥").append(this)
    builder.setSpan(AbsoluteSizeSpan(signSize, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(AbsoluteSizeSpan(priceSize, true), 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF2266")), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
