/*
 * Builds the product tiles of a pay dialog from a list of Product items, deciding per row which
 * price to show, whether a crossed original price and a gift line appear, and whether a purchase
 * limit dims and disables the tile. setData stores the list and a flag that forces currency prices
 * over the Google prices. Taps are passed on through onItemSelected, guarded against double
 * clicks, and each time a tile attaches to the window its product is reported through
 * onItemExpose. Every visual state is set on both branches, because row views are recycled and
 * would otherwise keep a previous product's look.
 */
package com.zaldanor.business.pay.api.ui.payDialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import app.ui.binding.DetailPanelBinding
import app.ui.res.DrawableIds
import app.ui.res.LayoutIds
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SpannableUtils
import com.zaldanor.business.pay.api.bean.Product
import locale.LocaleUtils
import text.isNullLiteral
import java.util.Locale

class PaySkuDialogAdapter(
    private val context: Context,
    private var listener: OnSkuActionListener?
) : RecyclerView.Adapter<PaySkuDialogAdapter.SkuViewHolder>() {

    /**
     * Reassigned on every bind, so it holds only the row bound most recently.
     */
    private var binding: DetailPanelBinding? = null
    private var products: ArrayList<Product>? = null
    /**
     * Only an exact true forces currency prices; null behaves like false.
     */
    private var forceCurrencyPrice: Boolean? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
        binding = DetailPanelBinding.bind(holder.itemView)
        val productItem: Product? = products?.safeGetItem(position)
        binding?.resText?.setText(productItem?.sku_count.toString())
        binding?.textThree?.setText(
            (if (isNullLiteral(productItem?.googlePrice) || forceCurrencyPrice == true) {
                productItem?.currency_price
            } else {
                productItem?.googlePrice
            }).toString()
        )
        // Tilt the badge the other way for right-to-left layouts
        binding?.textTwo?.setRotation((if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == 1) -15 else 15).toFloat())
        if (isNullLiteral(productItem?.desc)) {
            binding?.textTwo?.setVisibility(View.INVISIBLE)
        } else {
            binding?.textTwo?.setVisibility(View.VISIBLE)
            binding?.textTwo?.setText(productItem?.desc.toString())
        }
        val descLength: Int = productItem?.desc?.length ?: 0
        // Descriptions over 7 characters use a smaller font: a description of 8 characters gets
        // size 8, one of 7 gets 14.
        binding?.textTwo?.setTextSize((if (descLength > 7) 8 else 14).toFloat())
        // With no limit text the tile is fully enabled and opaque; with one, reach_limit decides
        // between the disabled tile at 0.4 alpha and the normal limit label.
        if (isNullLiteral(productItem?.limit_desc)) {
            binding?.group?.setVisibility(View.GONE)
            binding?.root?.setEnabled(true)
            binding?.textTwo?.setAlpha(1.0f)
            binding?.container?.setAlpha(1.0f)
        } else {
            binding?.group?.setVisibility(View.VISIBLE)
            binding?.marqueeView?.setText(productItem?.limit_desc.toString())
            if (productItem?.reach_limit == true) {
                binding?.root?.setEnabled(false)
                binding?.textTwo?.setAlpha(0.4f)
                binding?.container?.setAlpha(0.4f)
                binding?.marqueeView?.setBackgroundResource(DrawableIds.limitReachedLabelBackground)
                binding?.imageView?.setImageResource(DrawableIds.limitReachedIcon)
            } else {
                binding?.root?.setEnabled(true)
                binding?.textTwo?.setAlpha(1.0f)
                binding?.container?.setAlpha(1.0f)
                binding?.marqueeView?.setBackgroundResource(DrawableIds.limitLabelBackground)
                binding?.imageView?.setImageResource(DrawableIds.limitIcon)
            }
        }
        // The original price line is hidden only when both the Google and the currency original
        // price are null or fail isNullLiteral's test.
        if ((productItem?.googleInitPrice == null || isNullLiteral(productItem.googleInitPrice))
            && (productItem?.currency_origin_price == null || isNullLiteral(
                productItem.currency_origin_price
            ))
        ) {
            binding?.textFour?.setVisibility(View.GONE)
        } else {
            binding?.textFour?.visibility = View.VISIBLE
            // When the Google original price is missing or prices are forced, the currency
            // original price is used, but only if it is present itself; for example, forced with
            // no currency original price still shows googleInitPrice.
            binding?.textFour?.text = (if ((isNullLiteral(productItem?.googleInitPrice) || forceCurrencyPrice == true) && !isNullLiteral(productItem?.currency_origin_price)) {
                productItem?.currency_origin_price
            } else {
                productItem?.googleInitPrice
            }).toString()
        }
        val productItemMap: Map<String, Int>? = productItem?.present_map
        if (productItemMap?.isNotEmpty() == true) {
            binding?.textOne?.setVisibility(View.VISIBLE)
            binding?.textFive?.setVisibility(View.VISIBLE)
            // Only the first matching key in this order is shown: coin, exp_card, vip,
            // message_card. A map with none of them hides the gift text, as an empty map does.
            if (productItemMap.containsKey("coin")) {
                binding?.textOne?.text = productItemMap["coin"].toString()
                binding?.textOne?.let {
                    SpannableUtils.setLeftDrawable(
                        it, SpannableUtils.degreesToOrientation()
                    )
                }
            } else if (productItemMap.containsKey("exp_card")) {
                binding?.textOne?.text = productItemMap["exp_card"].toString()
                binding?.textOne?.let {
                    SpannableUtils.setLeftDrawable(
                        it, SpannableUtils.degreesToAltOrientation(54)
                    )
                }
            } else if (productItemMap.containsKey("vip")) {
                // The VIP count is shown with "days" appended directly, so 30 becomes "30days".
                binding?.textOne?.text = productItemMap["vip"].toString() + "days"
                binding?.textOne?.let { SpannableUtils.setLeftDrawable(it, DrawableIds.vipIcon) }
            } else if (productItemMap.containsKey("message_card")) {
                binding?.textOne?.text = productItemMap["message_card"].toString()
                binding?.textOne?.let { SpannableUtils.setLeftDrawable(it, DrawableIds.messageCardIcon) }
            } else {
                binding?.textOne?.setVisibility(View.INVISIBLE)
                binding?.textFive?.setVisibility(View.INVISIBLE)
            }
        } else {
            binding?.textOne?.setVisibility(View.INVISIBLE)
            binding?.textFive?.setVisibility(View.INVISIBLE)
        }
        // The product marked default is drawn as the selected tile.
        binding?.container?.setSelected(productItem?.default == true)
        // A new listener is set on each bind, capturing this position's product so taps report the
        // product currently shown.
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                listener?.onItemSelected(productItem)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        return SkuViewHolder(
            LayoutInflater.from(context).inflate(LayoutIds.skuItem, parent, false)
        )
    }

    /**
     * Fires on every attach, so a tile scrolled out and back in is reported again.
     */
    override fun onViewAttachedToWindow(holder: SkuViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Skips holders with no adapter position (-1) and positions beyond the current list, so
        // the get below stays in range.
        if (holder.bindingAdapterPosition != -1 && holder.bindingAdapterPosition < (products?.size
                ?: 0)
        ) {
            listener?.onItemExpose(products?.get(holder.bindingAdapterPosition))
        }
    }

    /**
     * Only stores the values; rows change only after the caller refreshes the adapter.
     */
    fun setData(arrayList: ArrayList<Product>?, forceCurrencyPrice: Boolean?) {
        products = arrayList
        this@PaySkuDialogAdapter.forceCurrencyPrice = forceCurrencyPrice
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    /**
     * Implemented by the dialog's owner to receive taps and exposures; either call may get null
     * when the product is missing.
     */
    interface OnSkuActionListener {
        fun onItemSelected(productItem: Product?)
        fun onItemExpose(productItem: Product?)
    }

    inner class SkuViewHolder(val view: View) :
        RecyclerView.ViewHolder(view)
}
