/*
 * Shows feedback category titles in a list and keeps track of one selected row. setCategories
 * swaps in the data without redrawing. onBindViewHolder marks the row matching selectedPosition as
 * selected and attaches a debounced click handler. On a click, that handler reports the row's
 * position to the listener, then makes it the new selection and redraws every row. The selection
 * starts at -1, so no row is selected until a click or a setSelectedPosition call.
 */
package com.zaldanor.business.pay.api.ui.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.Category
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.business.pay.api.databinding.PayFeedbackItemBinding

internal class PayFeedbackAdapter(mContext: Context, listener: OnFeedbackItemClickListener?) :
    RecyclerView.Adapter<PayFeedbackAdapter.PayFeedbackViewHolder>() {
    private val context: Context = mContext
    private val listener: OnFeedbackItemClickListener? = listener
    /**
     * -1 matches no bound position, so no title is marked selected until a row is chosen.
     */
    private var selectedPosition = -1
    private var categories: ArrayList<Category>? = null

    inner class PayFeedbackViewHolder(val binding: PayFeedbackItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val titleView = binding.tvFeedbackTitle

        fun getTitleView(): TextView = titleView
    }

    /**
     * Only stores the reference and sends no notify, so the list stays as drawn until something
     * triggers a refresh.
     */
    fun setCategories(categories: ArrayList<Category>?) {
        this.categories = categories;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayFeedbackViewHolder {
        val binding = PayFeedbackItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PayFeedbackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PayFeedbackViewHolder, position: Int) {
        // The selected flag lets the title's state-based styling pick out the chosen row.
        holder.getTitleView().isSelected = selectedPosition == position
        // A null list, a null entry or a null title all fall back to empty text.
        holder.getTitleView().text = categories?.get(position)?.title ?: ""
        holder.getTitleView().setOnClickListener(object : NoDoubleClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onNoDoubleClick(view: View?) {
                // layoutPosition is read when the click happens rather than captured at bind time.
                // The listener is called before the selection is moved to this row.
                listener?.onItemClick(holder.layoutPosition)
                setSelectedPosition(holder.layoutPosition)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinds every row, so the previously selected title also drops its selected flag.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories?.size ?: 0

    interface OnFeedbackItemClickListener {
        fun onItemClick(position: Int)
    }
}
