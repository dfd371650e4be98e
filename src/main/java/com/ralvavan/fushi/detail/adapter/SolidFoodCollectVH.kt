/*
 * Shows a recipe's collect state in one text row. The click callback is fixed at creation and
 * receives no state, so the caller decides whether a click collects or uncollects.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.fushi.R

/** The collect row: its word and state follow isCollect; a click collects or uncollects. */
class SolidFoodCollectVH(inflater: LayoutInflater, parent: ViewGroup, val listener: () -> Unit)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.fushi_adapter_collect, parent, false)) {

    private val tvCollect: TextView = itemView.findViewById(R.id.tv_collect_recipe)

    init {
        tvCollect.setOnClickListener { listener() }
    }

    fun init(isCollect: Boolean) {
        tvCollect.isSelected = isCollect
        tvCollect.setText(if (isCollect) R.string.fushi_collected else R.string.fushi_collect)
    }
}
