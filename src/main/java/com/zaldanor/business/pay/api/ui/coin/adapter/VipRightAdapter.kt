/*
 * Shows one VIP benefit per row, with an icon loaded from image_url, title in countText and
 * content in titleText. A subtitle of the form "x" followed by total_count appears only when that
 * count is positive. setItems just swaps the list, so the caller must trigger a refresh.
 */
package com.zaldanor.business.pay.api.ui.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.common.bean.commom.VipRightBean
import app.ui.binding.ImageTextBinding
import app.image.ImageLoader
import app.ui.res.LayoutIds

class VipRightAdapter(private val mContext: Context) : RecyclerView.Adapter<VipRightAdapter.VipRightViewHolder>() {
    private var binding: ImageTextBinding? = null
    private var items: ArrayList<VipRightBean>? = null

    /**
     * Does not notify the adapter; rows change only after the caller calls a notify method or the
     * list is laid out again.
     */
    fun setItems(item: ArrayList<VipRightBean>?) {
        items = item
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VipRightViewHolder, position: Int) {
        binding = ImageTextBinding.bind(holder.itemView)
        val data = items?.safeGetItem(position)
        ImageLoader.loadUrl(binding?.icon, data?.image_url)
        binding?.countText?.text = data?.title
        binding?.titleText?.text = data?.content
        // A missing item or count counts as 0 and hides the subtitle; a count of 3 shows "x3".
        val totalCount = data?.total_count ?: 0
        if (totalCount > 0) {
            binding?.subtitleText?.visibility = View.VISIBLE
            binding?.subtitleText?.text = "x${data?.total_count}"
        } else {
            binding?.subtitleText?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipRightViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(LayoutIds.vipRightItem, parent, false)
        return VipRightViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Zero until setItems receives a non-null list.
        return items?.size ?: 0
    }


    inner class VipRightViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)


}
