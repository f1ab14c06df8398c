/*
 * Draws one thin horizontal ProgressBar per item of the video list, each filled from the item's
 * progress clamped to 0..100.
 */
package com.member.detail.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.model.MemberVideo
import app.util.dpToPx

/**
 * The segmented bar over the member video list: one segment per page, filled to its progress
 * (0 to 100).
 */
class MemberBarAdapter(
    private val context: Context?,
    private val items: ArrayList<MemberVideo>
) : RecyclerView.Adapter<MemberBarAdapter.BarHolder>() {

    class BarHolder(val bar: ProgressBar) : RecyclerView.ViewHolder(bar)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarHolder {
        /**
         * Falls back to the parent's context when none was given; the horizontal style gives a
         * determinate bar.
         */
        val bar = ProgressBar(context ?: parent.context, null, android.R.attr.progressBarStyleHorizontal)
        bar.max = 100
        bar.progressDrawable = LayerDrawable(arrayOf(ColorDrawable(Color.parseColor("#66FFFFFF")),
            ClipDrawable(ColorDrawable(Color.WHITE), Gravity.START, ClipDrawable.HORIZONTAL))).apply {
            // ProgressBar finds its layers by these ids, clipping the progress layer from the
            // start edge while the background stays whole.
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
        bar.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2.dpToPx()).apply {
            marginStart = 2.dpToPx()
            marginEnd = 2.dpToPx()
        }
        return BarHolder(bar)
    }

    override fun onBindViewHolder(holder: BarHolder, position: Int) {
        // A missing item or null progress shows 0; a progress of 150 is clamped to 100.
        holder.bar.progress = (items.getOrNull(position)?.progress ?: 0L).toInt().coerceIn(0, 100)
    }

    override fun getItemCount() = items.size
}
