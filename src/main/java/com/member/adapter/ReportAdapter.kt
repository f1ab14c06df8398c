package com.member.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.ReportData
import com.member.databinding.ConstraintContentBinding
import member.R

/**
 * Items are set by reference and no notify call is made here, so the caller must refresh the
 * adapter after setItems.
 */
class ReportAdapter(
    private val context: Context,
    private val listener: ItemClickListener?,
) : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {
    private var items: ArrayList<ReportData>? = null

    class ReportViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface ItemClickListener {
        /**
         * Item click event callback interface
         *
         * @param position the position
         */
        fun onItemClick(position: Int)
    }


    /**
     * Description: Create the view of the item of RecyclerView
     * Callback after RecyclerView needs a new RecyclerView to the ViewHolder
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): ReportViewHolder {
        return ReportViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_select_type, viewGroup, false)
        )
    }

    /**
     *  Binding the Data
     *  Update the contents of the ViewHolder's item view
     */
    override fun onBindViewHolder(
        reportViewHolder: ReportViewHolder,
        position: Int,
    ) {
        // Binding is recreated on every bind instead of being cached in the holder.
        val binding = ConstraintContentBinding.bind(reportViewHolder.view)
        val data = items?.get(position)

        binding.title.text = data?.title ?: ""

        // The last row hides its divider; with a null list the check compares against 0, but no
        // rows are bound then.
        if (position == (items?.size?.minus(1) ?: 0)) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }

        // The reported index is the bind-time position, so it stays valid only while the list is
        // unchanged.
        binding.container.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    fun setItems(items: ArrayList<ReportData>?) {
        this.items = items
    }

    /**
     * Returns the number of items in the data set held by the adapter
     *  Total number of data
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
