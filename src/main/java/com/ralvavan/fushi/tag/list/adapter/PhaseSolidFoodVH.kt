/*
 * Holds the views of one phase-title row in the solid food list; init shows or collapses the
 * spacer above the title.
 */
package com.ralvavan.fushi.tag.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.fushi.R

class PhaseSolidFoodVH(inflater: LayoutInflater, viewParent: ViewGroup) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.fushi_adpater_phase_solid_food, viewParent, false)
) {

    val viewMarginTop: View = itemView.findViewById(R.id.view_marginTop)
    val tvPhaseTitle: TextView = itemView.findViewById(R.id.tv_title_adapter_phase_solid_food_list)

    /**
     * With hasTopEmpty false the spacer is GONE, so it takes up no space rather than only turning
     * invisible.
     */
    fun init(hasTopEmpty: Boolean) {
       viewMarginTop.visibility = if (hasTopEmpty) View.VISIBLE else View.GONE
    }
}
