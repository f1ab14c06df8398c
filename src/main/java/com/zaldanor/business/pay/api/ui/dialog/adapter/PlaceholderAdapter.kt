/*
 * Declares a RecyclerView adapter with a nested view holder and an empty callback interface. Every
 * overridden method throws NullPointerException instead of returning, so the adapter supplies no
 * rows.
 */
package com.zaldanor.business.pay.api.ui.dialog.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PlaceholderAdapter() : RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {
    inner class PlaceholderViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)

    interface PlaceholderCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder = throw NullPointerException()

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int): Unit = throw NullPointerException()

    override fun getItemCount(): Int = throw NullPointerException()
}
