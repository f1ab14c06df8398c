/*
 * Binds a list of coin products into purchase tiles and reports taps and on-screen exposure to an
 * ItemListener. Each tile is sized to half the screen width less a fixed margin. The product list
 * is handed in through setProducts and read by position in onBindViewHolder, getItemCount and
 * onViewAttachedToWindow. Binding styles each tile by whether it is a first-pay offer, which bonus
 * it carries and whether it is the default choice.
 */
package com.zaldanor.business.pay.api.ui.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.business.pay.api.R
import com.zaldanor.business.pay.api.bean.Product
import app.image.ImageLoader
import com.zaldanor.business.pay.api.databinding.ItemBuyCoinBinding
import app.util.ScreenUtils
import com.core.common.utils.ListUtils
import text.SafeTextUtils
import app.util.ScreenUtils as DpUtils
import app.util.ScreenUtils as ScreenSize

class BuyCoinAdapter(
    private val mContext: Context,
    private var listener: ItemListener?
) : RecyclerView.Adapter<BuyCoinAdapter.ItemViewHolder>() {
    /**
     * Stays null until setProducts is called, and while null the adapter shows no rows.
     */
    private var products: ArrayList<Product>? = null
    /**
     * Reassigned on every bind, so it refers only to the row bound last; each bind reads it only
     * within the same call.
     */
    private var binding: ItemBuyCoinBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        binding = ItemBuyCoinBinding.bind(holder.itemView)
        val layoutParams = binding?.itemLayout?.layoutParams
        if (layoutParams != null) {
            // Example: with a screen width of 1080 and dp(52F) giving 156, the tile is (1080 -
            // 156) / 2 = 462 wide.
            layoutParams.width = (ScreenUtils.getScreenWidth(holder.itemView.context) - ScreenUtils.dp(52F)) / 2
        }
        val data = products?.let { ListUtils.getItem(it, position) }
        binding?.apply {
            skuText.text = "${data?.sku_count}"
            // The Google price wins whenever it is non-empty; otherwise the currency price is
            // shown.
            val priceText = if (SafeTextUtils.isEmpty(data?.googlePrice)){
                data?.currency_price
            }else{
                data?.googlePrice
            }
            buyButton.text = priceText.toString()
            if(SafeTextUtils.isEmpty(data?.desc)){
                // INVISIBLE rather than GONE keeps the space the description would take in the
                // layout.
                descText.visibility = View.INVISIBLE
            }else{
                descText.visibility = View.VISIBLE
                descText.text = data?.desc.toString()
            }
            val param = image.layoutParams as ConstraintLayout.LayoutParams
            // A first-pay tile moves the image 5dp down and drops an empty description from the
            // layout entirely; other tiles pull the image up by 30dp.
            if (data?.first_pay == 1) {
                param.topMargin = DpUtils.dp(5)
                if (descText.visibility == View.INVISIBLE){
                    descText.visibility = View.GONE
                }
                skuText.setTextColor(mContext.resources.getColor(R.color.color_FF7537))
                buyButton.setBackgroundResource(R.drawable.pay_item_coin_btn_bg)
                buyButton.setTextColor(mContext.resources.getColor(R.color.white))

            } else {
                param.topMargin = ScreenSize.dp(-30)
                //普通的
                skuText.setTextColor(mContext.resources.getColor(R.color.black))
                buyButton.setBackgroundResource(R.drawable.pay_item_coin_btn_normal_bg)
                buyButton.setTextColor(mContext.resources.getColor(R.color.color_5C5D6B))
            }
            image.layoutParams = param
            val url = data?.data?.image
            ImageLoader.loadUrl(binding?.image as? android.widget.ImageView, url)
            // When both bonus counts are zero or null, the bonus label is hidden. Otherwise the
            // description is made INVISIBLE, even if it was set GONE above, and the label shows in
            // its place.
            if ((data?.present_count ?: 0) == 0 && (data?.present_card_count ?: 0) == 0) {
                binding?.bonusText?.visibility = View.GONE
            } else {
                binding?.descText?.visibility = View.INVISIBLE
                binding?.bonusText?.visibility = View.VISIBLE
                if ((data?.present_count ?: 0) > 0 ){
                    binding?.apply {
                        bonusText.text = "+${data?.present_count}"
                        bonusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_icon_diamond_42_v1, 0, 0, 0)
                    }
                }
                // Checked after the diamond bonus, so when both counts are positive the card count
                // and icon overwrite it. For example, present_count 3 and present_card_count 1
                // shows "+1" with the card icon.
                if ((data?.present_card_count ?: 0) > 0 ){
                    binding?.apply {
                        bonusText.text = "+${data?.present_card_count}"
                        bonusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pay_ic_card, 0, 0, 0)
                    }
                }
            }
            //选中
            itemLayout.isSelected = if (data?.default == true) {
                true
            } else {
                false
            }
            // Reads bindingAdapterPosition at tap time, so the reported index follows later
            // inserts or moves; data is the product captured at bind time.
            itemLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onItemSelected(data, holder.bindingAdapterPosition)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.buy_coin_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs each time the row is attached, so a product scrolled out and back in is reported
        // again. A position of -1 or one past the list end is skipped.
        if (holder.bindingAdapterPosition !=-1 && holder.bindingAdapterPosition < products?.size ?: 0){
            listener?.onItemExpose(products?.get(holder.bindingAdapterPosition))
        }
    }

    /**
     * Only swaps the reference and notifies no change, so the caller must notify the adapter for
     * the rows to refresh.
     */
    fun setProducts(products: ArrayList<Product>?) {
        this.products = products
    }
    override fun getItemCount(): Int {
        return products?.size?:0
    }
    interface ItemListener {
        fun onItemSelected(product: Product?, pos: Int)
        fun onItemExpose(product: Product?)
    }
    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
