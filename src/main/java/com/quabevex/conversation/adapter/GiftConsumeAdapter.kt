/*
 * Lays out gift or game consumption items as a horizontal strip. Each item becomes a vertical cell
 * built in code, with a 32dp icon over an xN count. The adapter sets a horizontal
 * LinearLayoutManager itself when the host list has none.
 */
package com.quabevex.conversation.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.util.dpToPx
import com.core.common.bean.member.response.EvbeRoRankBean.GiftConsumeBean

/**
 * The top gifts of a party-room consumption card (chat row): each one's icon and count, in a row.
 */
open class GiftConsumeAdapter(private val items: List<GiftConsumeBean>) :
    RecyclerView.Adapter<GiftConsumeAdapter.ItemHolder>() {

    class ItemHolder(val root: LinearLayout, val icon: ImageView, val count: TextView) : RecyclerView.ViewHolder(root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        /**
         * A layout manager the host has already set is kept, so a caller can choose another
         * arrangement.
         */
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * The list is fixed at construction and there is no setter, so new data needs a new adapter.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dpToPx(4), 0, dpToPx(4), 0)
        }
        val icon = ImageView(parent.context)
        root.addView(icon, LinearLayout.LayoutParams(dpToPx(32), dpToPx(32)))
        val count = TextView(parent.context)
        root.addView(count)
        return ItemHolder(root, icon, count)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        ImageLoader.loadImageUrl(holder.icon, item.icon_url)
        // %s formats whatever type count holds, so a count of 3 shows x3.
        holder.count.text = String.format("x%s", item.count)
    }
}

/**
 * The top games of a party-room consumption card: drawn like the gifts.
 */
class GameConsumeAdapter(items: List<GiftConsumeBean>) : GiftConsumeAdapter(items)
