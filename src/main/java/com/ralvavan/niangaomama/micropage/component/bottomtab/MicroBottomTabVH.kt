/*
 * Holds the background, normal and highlight image views of one tab cell. They are looked up once
 * for each inflated view, so binding does not search the layout again.
 */
package com.ralvavan.niangaomama.micropage.component.bottomtab

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.R

class MicroBottomTabVH(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val ivBg: ImageView = itemView.findViewById(R.id.ivBg)
    val ivNormal: ImageView = itemView.findViewById(R.id.ivNormal)
    val ivHighlight: ImageView = itemView.findViewById(R.id.ivHighlight)
}
