/*
 * Shows purchasable products as rows with a description marquee, a quantity with unit label, a
 * display price and an optional original price, and marks the default product as selected. The
 * owner supplies products and the useGooglePrice flag through setData, and RecyclerView then binds
 * the rows. Each bind chooses between the currency and googlePrice fields. A tap reports the
 * product and its current position through OnItemSelectedListener.
 */
package com.zaldanor.business.pay.api.ui.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import app.ui.binding.MarqueeInfoBinding
import app.ui.res.LayoutIds
import app.ui.res.PayStrings
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.business.pay.api.bean.Product
import text.isNullLiteral

class PayVipDialogAdapter(private val mContext: Context, private var listener: OnItemSelectedListener?) :
    RecyclerView.Adapter<PayVipDialogAdapter.PayVipViewHolder>() {
    /**
     * Reassigned on every bind, so it refers only to the most recently bound row.
     */
    private var binding: MarqueeInfoBinding? = null
    private var products: List<Product?>? = null
    /**
     * When true, currency prices are shown even if Google prices exist. When null or false,
     * googlePrice is preferred unless it is a null literal.
     */
    private var useGooglePrice :Boolean? = null

    interface OnItemSelectedListener {
        fun onItemSelected(product: Product?, position: Int)
    }

    inner class PayVipViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PayVipViewHolder, position: Int) {
        binding = MarqueeInfoBinding.bind(holder.itemView)

        val product = products?.safeGetItem(position)

        if (product?.desc.isNullLiteral()) {
            binding?.marquee?.visibility = View.INVISIBLE
        } else {
            binding?.marquee?.visibility = View.VISIBLE
            binding?.marquee?.text = "${product?.desc}"
        }

        binding?.label?.text = "${product?.sku_count} ${mContext.getString(PayStrings.skuUnit)}"
        /**
         * Example: googlePrice present and useGooglePrice false shows googlePrice. Setting
         * useGooglePrice to true, or googlePrice being a null literal, shows currency_price
         * instead.
         */
        binding?.detail?.text = "${if (product?.googlePrice.isNullLiteral() || useGooglePrice == true) product?.currency_price else product?.googlePrice}"

        // 价格文字过长时缩小字号
        if ((binding?.detail?.text?.length ?: 0) > 8) {
            binding?.detail?.textSize = 18f
        } else {
            binding?.detail?.textSize = 22f
        }

        /**
         * The != false checks treat a null product or null field like a null literal. The subtitle
         * is hidden only when both original-price fields are missing.
         */
        if (product?.googleInitPrice?.isNullLiteral() != false && product?.currency_origin_price?.isNullLiteral() != false) {
            binding?.subtitle?.visibility = View.GONE
        } else {
            binding?.subtitle?.visibility = View.VISIBLE
            binding?.subtitle?.text = "${if (product?.googleInitPrice.isNullLiteral() || useGooglePrice == true) product?.currency_origin_price else product?.googleInitPrice}"
        }

        /**
         * Selection comes from the product's default flag, not from taps; a missing flag clears
         * it.
         */
        binding?.container?.isSelected = product?.default ?: false

        binding?.container?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // bindingAdapterPosition is read at tap time, while product is the one captured at
                // bind.
                listener?.onItemSelected(product, holder.bindingAdapterPosition)
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayVipViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.itemVip, parent, false)
        return PayVipViewHolder(view)
    }

    /**
     * Replaces the list and flag without notifying the adapter, so rows change only after the
     * caller triggers a refresh.
     */
    fun setData(products: List<Product?>?, useGooglePrice: Boolean?) {
        this.products = products
        this.useGooglePrice = useGooglePrice
    }

    override fun getItemCount(): Int {
        return products?.count() ?: 0
    }

}
