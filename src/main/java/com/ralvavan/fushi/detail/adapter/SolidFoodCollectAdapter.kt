/*
 * Shows one collect row once a recipe detail is set, and none while viewData is null. On bind,
 * only the recipe's isCollect flag goes to the holder, and each holder it creates gets the
 * listener lambda.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes

class SolidFoodCollectAdapter(
    val context: Context,
    val listener: () -> Unit
) : DelegateAdapter.Adapter<SolidFoodCollectVH>() {

    var viewData: RecipeDetailRes? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SolidFoodCollectVH(LayoutInflater.from(context), parent, listener)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return if (viewData == null) 0 else 1
    }

    override fun onBindViewHolder(holder: SolidFoodCollectVH, position: Int) {
        // The null check repeats the rule in getItemCount, so a bind after viewData is set back to
        // null leaves the holder as it was.
        viewData?.let {
            holder.init(it.isCollect)
        }
    }

}
