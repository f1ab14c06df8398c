/*
 * Binds Product entries to VIP plan rows in a RecyclerView, using the same price and
 * original-price rules as the coin list, and reports exposure and taps to a VipItemListener.
 * updateProducts sets the list and the forceCurrencyPrice flag that getItemCount and
 * onBindViewHolder read. onViewAttachedToWindow reports each attach of a row at a valid position.
 * A tap on the content area reports the bound product together with the row's position at the
 * moment of the tap.
 */
package com.zaldanor.business.pay.api.ui.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import app.ui.binding.MarqueeBarBinding
import app.ui.res.LayoutIds
import app.ui.res.PayStrings
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.business.pay.api.bean.Product
import text.isNullLiteral

class BuyVipAdapter(val mContext: Context, private var listener: VipItemListener?) : RecyclerView.Adapter<BuyVipAdapter.VipItemViewHolder>() {

    var products: ArrayList<Product>? = null
    var forceCurrencyPrice: Boolean? = null
    /**
     * Overwritten on every bind, so it refers only to the last bound row.
     */
    var binding: MarqueeBarBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VipItemViewHolder, position: Int) {
        binding = MarqueeBarBinding.bind(holder.itemView)
        val product = products?.safeGetItem(position)
        if (isNullLiteral(product?.desc)) {
            binding?.marqueeView?.setVisibility(View.INVISIBLE)
        } else {
            binding?.marqueeView?.setVisibility(View.VISIBLE)
            binding?.marqueeView?.text = "${product?.desc}"
        }
        // A sku_count of 3 shows "3" plus a space and the vipUnit string; a null count shows as
        // "null".
        binding?.textOne?.text = "${product?.sku_count} ${mContext.getString(PayStrings.vipUnit)}"
        // A usable googlePrice is shown unless forceCurrencyPrice is true, in which case
        // currency_price is used.
        val price = if (isNullLiteral(product?.googlePrice) || forceCurrencyPrice == true) product?.currency_price else product?.googlePrice
        binding?.textThree?.text = "$price"
        // The length is measured after the price text is set. A 9-character price gets 16sp and an
        // 8-character one 20sp, while a null price renders as "null" and gets 20sp.
        val count = binding?.textThree?.text?.length ?: 0
        if (count > 8) {
            binding?.textThree?.textSize = 16f
        } else {
            binding?.textThree?.textSize = 20f
        }

        // The original price is hidden only when both original-price fields are null or fail
        // isNullLiteral. Otherwise the same fallback as the current price applies.
        if (product?.googleInitPrice?.let { !isNullLiteral(it) } != true && product?.currency_origin_price?.let { !isNullLiteral(it) } != true) {
            binding?.textTwo?.visibility = View.GONE
        } else {
            binding?.textTwo?.visibility = View.VISIBLE
            binding?.textTwo?.text = if ((isNullLiteral(product?.googleInitPrice) || forceCurrencyPrice == true) && !isNullLiteral(product?.currency_origin_price)) "${product?.currency_origin_price}" else "${product?.googleInitPrice}"
        }

        binding?.contentLayout?.isSelected = product?.default == true

        binding?.contentLayout?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The position is read when the tap happens, not when the row was bound.
                listener?.onItemSelected(product, holder.bindingAdapterPosition)
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.vipItem, parent, false)
        return VipItemViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: BuyVipAdapter.VipItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The bounds check comes before get, so a list that shrank without a rebind is not indexed
        // past its end.
        if (holder.bindingAdapterPosition != -1 && holder.bindingAdapterPosition < (products?.size ?: 0)) {
            listener?.onItemExpose(products?.get(holder.bindingAdapterPosition))
        }
    }

    /**
     * Does not notify the adapter, so the caller must trigger the redraw.
     */
    fun updateProducts(products: ArrayList<Product>?, forceCurrencyPrice: Boolean?) {
        this.products = products
        this.forceCurrencyPrice = forceCurrencyPrice
    }

    override fun getItemCount(): Int {
        return if (products != null) {
            products!!.size
        } else 0
    }

    inner class VipItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    interface VipItemListener {
        fun onItemExpose(product: Product?)
        fun onItemSelected(product: Product?, position: Int)
    }
}
