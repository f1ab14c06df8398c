/*
 * Binds a list of Product entries to coin-pack rows in a RecyclerView and reports row exposure and
 * taps to a CoinItemListener. updateProducts stores the list and the forceCurrencyPrice flag.
 * getItemCount and onBindViewHolder read them, and each bind fills one row with the count, the
 * chosen price, a tilted description tag, the purchase-limit state, an image, the original price,
 * one bonus entry and the selected mark. onViewAttachedToWindow reports exposure each time a row
 * at a valid position is attached, and a tap reports the product captured when the row was bound.
 */
package com.zaldanor.business.pay.api.ui.coin.adapter

import android.widget.ImageView
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader.loadUrl as load
import collection.safeGetItem
import app.ui.binding.CoinItemBinding
import app.ui.res.DrawableIds
import app.ui.res.LayoutIds
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SpannableUtils
import com.zaldanor.business.pay.api.bean.Product
import locale.LocaleUtils
import text.isNullLiteral
import java.util.Locale

class BuyCoinNewAdapter(val mContext: Context, private var listener: CoinItemListener?) : RecyclerView.Adapter<BuyCoinNewAdapter.CoinItemViewHolder>() {

    /**
     * A null list counts as empty, so getItemCount returns 0.
     */
    var products: ArrayList<Product>? = null
    /**
     * When true, the currency_price and currency_origin_price fields are shown even if the Google
     * prices are usable.
     */
    var forceCurrencyPrice: Boolean? = null
    /**
     * Reassigned on every bind, so it holds only the most recently bound row's binding; each bind
     * uses it within the same call.
     */
    var binding: CoinItemBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CoinItemViewHolder, position: Int) {
        binding = CoinItemBinding.bind(holder.itemView)
        val product = products?.safeGetItem(position)
        binding?.count?.text = "${product?.sku_count}"
        // For example, a usable googlePrice with the flag null or false shows googlePrice, while
        // the flag set to true shows currency_price instead.
        val price = if (isNullLiteral(product?.googlePrice) || forceCurrencyPrice == true) product?.currency_price else product?.googlePrice
        binding?.price?.text = "$price"
        val textDirection = LocaleUtils.getLayoutDirection(Locale.getDefault())
        // When getLayoutDirection returns 1, the tag tilts -15 degrees; any other value tilts it
        // +15.
        if (textDirection == 1){
            binding?.desc?.rotation = -15f
        } else {
            binding?.desc?.rotation = 15f
        }
        if (isNullLiteral(product?.desc)) {
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift.
            binding?.desc?.setVisibility(View.INVISIBLE)
        } else {
            binding?.desc?.setVisibility(View.VISIBLE)
            binding?.desc?.text = "${product?.desc}"
        }

        // Long descriptions get a smaller font
        val count = product?.desc?.length ?: 0
        // An 8-character desc gets 10sp, a 7-character one 18sp, and a null desc counts as 0 and
        // gets 18sp.
        if (count > 7) {
            binding?.desc?.textSize = 10f
        }else{
            binding?.desc?.textSize = 18f
        }

        // Every branch sets enabled state and alpha, because recycled rows keep whatever the
        // previous product left on them.
        if (isNullLiteral(product?.limit_desc)){
            binding?.limitGroup?.visibility = View.GONE
            binding?.root?.isEnabled = true
            binding?.desc?.alpha = 1f
            binding?.selectedView?.alpha = 1f
        }else{
            binding?.limitGroup?.visibility = View.VISIBLE
            binding?.limitText?.text = "${product?.limit_desc}"
            if (product?.reach_limit == true){
                // A disabled root view does not deliver taps to its click listener, so a product
                // that reached its limit cannot be selected.
                binding?.root?.isEnabled = false
                binding?.desc?.alpha = 0.4f
                binding?.selectedView?.alpha = 0.4f
                binding?.limitText?.setBackgroundResource(DrawableIds.itemBgDisabled)
                binding?.limitIcon?.setImageResource(DrawableIds.iconDisabled)
            }else{
                binding?.root?.isEnabled = true
                binding?.desc?.alpha = 1f
                binding?.selectedView?.alpha = 1f
                binding?.limitText?.setBackgroundResource(DrawableIds.itemBg)
                binding?.limitIcon?.setImageResource(DrawableIds.icon)
            }
        }

        load(binding?.image as? ImageView, product?.data?.image)

        // The original price is hidden only when googleInitPrice and currency_origin_price are
        // both null or fail isNullLiteral.
        if (product?.googleInitPrice?.let { !isNullLiteral(it) } != true && product?.currency_origin_price?.let { !isNullLiteral(it) } != true) {
            binding?.initPrice?.visibility = View.GONE
        } else {
            binding?.initPrice?.visibility = View.VISIBLE
            // If the flag is set but currency_origin_price fails isNullLiteral, this falls back to
            // googleInitPrice.
            binding?.initPrice?.text = if ((isNullLiteral(product?.googleInitPrice) || forceCurrencyPrice == true) && !isNullLiteral(product?.currency_origin_price)) "${product?.currency_origin_price}" else "${product?.googleInitPrice}"
        }
        // Only the first matching key in the order coin, exp_card, vip, message_card is shown; a
        // map with none of these hides the text and icon.
        if (product?.present_map != null && product.present_map!!.isNotEmpty()) {
            binding?.presentText?.visibility = View.VISIBLE
            binding?.presentIcon?.visibility = View.VISIBLE
            val presentMap: Map<String, Int> = product.present_map!!
            if (presentMap.containsKey("coin")) {
                binding?.presentText?.text = "${presentMap["coin"]}"
                binding?.presentText?.apply {
                    SpannableUtils.setLeftDrawable(this, SpannableUtils.degreesToOrientation())
                }
            } else if (presentMap.containsKey("exp_card")) {
                binding?.presentText?.text = "${presentMap["exp_card"]}"
                binding?.presentText?.apply {
                    SpannableUtils.setLeftDrawable(this, SpannableUtils.degreesToAltOrientation(54))
                }
            } else if (presentMap.containsKey("vip")) {
                // The value is followed by "days" with no space, so 30 shows as "30days".
                binding?.presentText?.text = "${presentMap["vip"]}days"
                binding?.presentText?.apply {
                    SpannableUtils.setLeftDrawable(this, DrawableIds.vipIcon)
                }
            } else if (presentMap.containsKey("message_card")) {
                binding?.presentText?.text = "${presentMap["message_card"]}"
                binding?.presentText?.apply {
                    SpannableUtils.setLeftDrawable(this, DrawableIds.messageCardIcon)
                }
            } else {
                binding?.presentText?.visibility = View.INVISIBLE
                binding?.presentIcon?.visibility = View.INVISIBLE
            }
        } else {
            binding?.presentText?.visibility = View.INVISIBLE
            binding?.presentIcon?.visibility = View.INVISIBLE
        }
        // A null product or a null default leaves the row unselected.
        binding?.selectedView?.isSelected = product?.default == true
        binding?.root?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Uses the product captured at bind time, not the item at the row's current
                // position.
                listener?.onItemSelected(product)
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.coinItemNew, parent, false)
        return CoinItemViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: BuyCoinNewAdapter.CoinItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A position of -1 means the holder has no adapter position. Scrolling a row out of view
        // and back attaches it again and reports it again.
        if(holder.bindingAdapterPosition != -1 && holder.bindingAdapterPosition < (products?.size ?: 0)) {
            listener?.onItemExpose(products?.safeGetItem(holder.bindingAdapterPosition))
        }
    }

    /**
     * Only stores the values and does not notify the adapter, so rows redraw only after the caller
     * notifies the RecyclerView.
     */
    fun updateProducts(products: ArrayList<Product>?,  forceCurrencyPrice: Boolean?) {
        this.products = products
        this.forceCurrencyPrice = forceCurrencyPrice
    }

    override fun getItemCount(): Int {
        return if (products != null) {
            products!!.size
        } else 0
    }


    inner class CoinItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface CoinItemListener {
        fun onItemExpose(product: Product?)
        fun onItemSelected(product: Product?)
    }
}
