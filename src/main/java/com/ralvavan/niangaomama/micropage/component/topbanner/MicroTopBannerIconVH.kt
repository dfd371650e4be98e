/*
 * Holds the icon ImageView, found once in the inflated item, so binding can set its image
 * directly.
 */
package com.ralvavan.niangaomama.micropage.component.topbanner

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.R

class MicroTopBannerIconVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    var iv: ImageView = itemView.findViewById(R.id.iv_cell)
}
