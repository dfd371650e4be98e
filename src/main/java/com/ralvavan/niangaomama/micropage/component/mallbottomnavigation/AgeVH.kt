/*
 * Holds the age label TextView of each AgeAdapter row, looked up by id once per holder.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.R

class AgeVH(itemView: View):RecyclerView.ViewHolder(itemView) {

    var tvAge: TextView = itemView.findViewById(R.id.tv_age)
}
