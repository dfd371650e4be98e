/*
 * Inflates the member price tag layout into itself and exposes the price TextView for callers to
 * fill.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvavan.fushi.R

/** The member-price tag: a "会员价" badge and the price. */
class VipPriceTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val tvPrice: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.fushi_view_vip_price_tag, this, true)
        // The id must exist in the inflated layout, or assigning null to the non-null property
        // throws at construction.
        tvPrice = findViewById(R.id.tv_vip_price)
    }
}
