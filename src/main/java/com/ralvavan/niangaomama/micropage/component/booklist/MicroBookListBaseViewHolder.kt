/*
 * Common holder type that lets the adapter hold either book card layout.
 */
package com.ralvavan.niangaomama.micropage.component.booklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class MicroBookListBaseViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem)
