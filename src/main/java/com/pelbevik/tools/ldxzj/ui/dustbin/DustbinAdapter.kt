/*
 * Backs a RecyclerView list of dustbin items with a private copy. setItems swaps the contents and
 * redraws every row, and each row's root view is a TextView that shows the item's text.
 */
package com.pelbevik.tools.ldxzj.ui.dustbin

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.dustbin.DustbinItem
import com.pelbevik.tools.ldxzj.R

/** The notes in the dustbin, one cell each showing its text. */
class DustbinAdapter(private val activity: Activity) : RecyclerView.Adapter<DustbinAdapter.Holder>() {
    private val items = mutableListOf<DustbinItem>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Replaces the notes. */
    fun setItems(list: List<DustbinItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The item layout's root must be a TextView, or the cast throws. Inflation uses the activity
     * passed in, not the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_dustbin, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].text
    }
}
