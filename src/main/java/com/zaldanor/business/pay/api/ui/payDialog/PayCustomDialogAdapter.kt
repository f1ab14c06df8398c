/*
 * Binds coin products into grid cells, each showing an icon, coin count, price, optional original
 * price and optional bonus badge. It reports clicks and cell attachment back to
 * OnProductActionListener. setProducts only swaps the list reference, and the owner sends the
 * notify. Each bind wraps the holder's view in a fresh binding and stores it in the shared binding
 * field, and the rest of that bind works through that field.
 */
package com.zaldanor.business.pay.api.ui.payDialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.business.pay.api.R
import com.zaldanor.business.pay.api.bean.Product
import app.image.ImageLoader
import com.core.common.utils.ListUtils
import com.zaldanor.business.pay.api.databinding.LiveFragmentBinding
import text.SafeTextUtils

public class PayCustomDialogAdapter internal constructor(
    mContext: Context,
    listener: OnProductActionListener?
) : RecyclerView.Adapter<PayCustomDialogAdapter.PayCustomViewHolder>() {

    private val context: Context = mContext
    private var listener: OnProductActionListener? = listener
    /**
     * Holds only the most recently bound cell and is overwritten on every bind.
     */
    private var binding: LiveFragmentBinding? = null
    /**
     * Holds whatever list reference setProducts passed in.
     */
    private var products: ArrayList<Product>? = null

    inner class PayCustomViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val rootView: View = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayCustomViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.pay_item_custom, parent, false)
        return PayCustomViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PayCustomViewHolder, position: Int) {
        binding = LiveFragmentBinding.bind(holder.itemView);
        val product = products?.let { ListUtils.get(it, position) }
        ImageLoader.load(binding?.ivIcon, product?.data?.image)
        binding?.tvSkuCount?.text = product?.sku_count.toString()
        // Uses googlePrice unless it is empty, otherwise currency_price. For example, googlePrice
        // "" with currency_price "1.99" shows "1.99".
        binding?.tvPrice?.text = (if (SafeTextUtils.isEmpty(product?.googlePrice)) product?.currency_price else product?.googlePrice).toString()
        // The original price is shown when either a Google or a currency origin price exists
        if (product == null || product.googleInitPrice == null || SafeTextUtils.isEmpty(product.googleInitPrice)) {
            // Reached only when there is no Google initial price, so the inner choice below always
            // resolves to currency_origin_price.
            if (product == null || product.currency_origin_price == null || SafeTextUtils.isEmpty(product.currency_origin_price)) {
                binding?.tvOriginPrice?.visibility = View.GONE
            } else {
                binding?.tvOriginPrice?.visibility = View.VISIBLE
                binding?.tvOriginPrice?.text = (if (SafeTextUtils.isEmpty(product.googleInitPrice)) product.currency_origin_price else product.googleInitPrice).toString()
            }
        } else {
            // A Google initial price exists, so it is shown in place of the currency origin price.
            binding?.tvOriginPrice?.visibility = View.VISIBLE
            binding?.tvOriginPrice?.text = (if (SafeTextUtils.isEmpty(product.googleInitPrice)) product.currency_origin_price else product.googleInitPrice).toString()
        }
        // The badge is hidden only when both bonus counts are zero or missing. Null counts are
        // treated as 0.
        if ((product?.present_count ?: 0) == 0 && (product?.present_card_count ?: 0) == 0) {
            binding?.tvPresent?.visibility = View.GONE
        } else {
            binding?.tvPresent?.visibility = View.VISIBLE
            if ((product?.present_count ?: 0) > 0) {
                binding?.tvPresent?.text = "+${product?.present_count}"
                binding?.tvPresent?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.common_icon_diamond_36_v1,
                    0,
                    0,
                    0
                )
            }
            // Applied after present_count, so when both counts are positive the card count and
            // icon replace the diamond. For example, present 20 and card 1 shows "+1" with the
            // card icon.
            if ((product?.present_card_count ?: 0) > 0) {
                binding?.tvPresent?.text = "+${product?.present_card_count}"
                binding?.tvPresent?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.pay_ic_card,
                    0,
                    0,
                    0
                )
            }
        }
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Passes the product captured at bind time, not one looked up at click time.
                listener?.onItemSelected(product)
            }
        })
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    /**
     * Sends no notify. The caller redraws, as showProductList does.
     */
    fun setProducts(list: ArrayList<Product>?) {
        products = list;
    }

    override fun onViewAttachedToWindow(holder: PayCustomViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Skips exposure for holders with no position or a position beyond the current list, so
        // get() never goes out of range.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION || holder.bindingAdapterPosition >= (products?.size
                ?: 0)
        ) {
            return
        }
        listener?.onItemExpose(products?.get(holder.bindingAdapterPosition))
    }

    public interface OnProductActionListener {
        fun onItemSelected(product: Product?)
        fun onItemExpose(product: Product?)
    }
}
