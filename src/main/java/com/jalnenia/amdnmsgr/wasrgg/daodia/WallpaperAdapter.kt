/*
 * Backs a RecyclerView grid with its own copy of the wallpaper list. setItems replaces the
 * contents and redraws every cell, each bound cell loads its picture through DisplayUtils, and a
 * tap passes the item to the listener.
 */
package com.jalnenia.amdnmsgr.wasrgg.daodia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnenia.amdnmsgr.wasrgg.benafsfsf.WallpaperItem
import com.pelbevik.tools.ldxzj.R
import core.image.helper.DisplayUtils

/** The wallpaper grid: one cell a wallpaper, showing its picture. */
class WallpaperAdapter : RecyclerView.Adapter<WallpaperAdapter.Holder>() {
    private val items = mutableListOf<WallpaperItem>()
    private var onItemClick: ((WallpaperItem) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: ImageView = view.findViewById(R.id.iv_wallpaper)
    }

    fun setOnItemClickListener(listener: (WallpaperItem) -> Unit) {
        onItemClick = listener
    }

    /** Replaces the items. */
    fun setItems(list: List<WallpaperItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A null url becomes "". DisplayUtils tags the view with the url, so a recycled cell shows
        // only its latest request.
        DisplayUtils.instance().request(item.url ?: "").load().centerCrop().into(holder.picture)
        // The listener is read at tap time, so one set after binding still applies.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
