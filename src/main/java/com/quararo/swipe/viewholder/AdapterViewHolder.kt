/*
 * Base view holder that keeps an optional reference to an adapter, set through the field or
 * setAdapter.
 */
package com.quararo.swipe.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class AdapterViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    /**
     * As a plain JVM field, this property gets no generated setter that could clash with
     * setAdapter.
     */
    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null

    fun setAdapter(newAdapter: RecyclerView.Adapter<*>?) {
        adapter = newAdapter
    }
}
