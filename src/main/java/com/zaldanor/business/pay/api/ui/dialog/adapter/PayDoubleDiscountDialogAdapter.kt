/*
 * Renders a list of Product offers as selectable price cards in a RecyclerView and passes taps to
 * an OnItemSelectedListener. Callers pass in the list and a membership flag through update. Each
 * onBindViewHolder reads both to pick prices, bonus text, a tilted badge and the selected state
 * for one row.
 */
package com.zaldanor.business.pay.api.ui.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SpannableUtils
import com.zaldanor.business.pay.api.bean.Product
import app.ui.binding.CardDetailBinding
import app.image.ImageLoader
import locale.LocaleUtils
import pay.R
import text.isNullLiteral
import java.util.Locale

class PayDoubleDiscountDialogAdapter(private val mContext: Context,
                                     private var listener: OnItemSelectedListener?): RecyclerView.Adapter<PayDoubleDiscountDialogAdapter.DoubleDiscountViewHolder>() {

    /**
     * Rebound on every onBindViewHolder call, so it only points at the most recently bound row's
     * views and caches nothing per row.
     */
    private var binding: CardDetailBinding? = null

    private var products: ArrayList<Product>? = null
    /**
     * Null is treated like false by the price checks, so an unknown status prices rows as for
     * non-members.
     */
    private var isMember: Boolean? = null

    interface OnItemSelectedListener {
        fun onItemSelected(data: Product?, position: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DoubleDiscountViewHolder, position: Int) {
        binding = CardDetailBinding.bind(holder.itemView)

        val product = products?.safeGetItem(position)

        binding?.firstText?.setText("${product?.sku_count}")

        // The store price is used only for non-members with a real value: googlePrice "4.99" with
        // isMember false or null shows 4.99, while isMember true falls back to currency_price.
        val showMemberPrice = !product?.googlePrice.isNullLiteral() && isMember != true
        val showMemberInitPrice = !product?.googleInitPrice.isNullLiteral() && isMember != true

        binding?.fourthText?.setText("${if (showMemberPrice) product?.googlePrice else product?.currency_price}")
        // A null googleInitPrice makes the safe call yield null, not false, so each field counts
        // only when it is non-null and not a null literal.
        if (product?.googleInitPrice?.isNullLiteral() == false || product?.currency_origin_price?.isNullLiteral() == false){
            binding?.thirdText?.visibility = View.VISIBLE
            binding?.thirdText?.setText("${if (showMemberInitPrice) product?.googleInitPrice else product?.currency_origin_price}")
        }else{
            binding?.thirdText?.visibility = View.GONE
        }

        if ((product?.present_count ?: 0) == 0 && (product?.present_card_count ?: 0) == 0){
            // INVISIBLE, unlike GONE, keeps the text's space reserved in the card layout.
            binding?.secondText?.visibility = View.INVISIBLE
        }else{
            binding?.secondText?.visibility = View.VISIBLE
            if ((product?.present_count?:0) > 0){
                //赠送金币
                binding?.secondText?.text = "+${product?.present_count}"
                binding?.secondText?.let { SpannableUtils.setLeftDrawable(it,SpannableUtils.degreesToOrientation(36)) }
            }
            // This runs after the coin branch and overwrites its text and drawable, so
            // present_count 100 with present_card_count 2 shows "+2" with the card icon.
            if ((product?.present_card_count?:0) > 0){
                //赠送卡
                binding?.secondText?.text = "+${product?.present_card_count}"
                binding?.secondText?.let { SpannableUtils.setLeftDrawable(it,SpannableUtils.degreesToAltOrientation(54)) }
            }
        }


        //角标
        if (product?.data?.badge.isNullLiteral()){
            binding?.lastText?.visibility =  View.GONE
        }else{
            binding?.lastText?.visibility =  View.VISIBLE
            binding?.lastText?.text = product?.data?.badge
        }

        // A direction value of 1 mirrors the badge tilt to -45 degrees, and any other value gives
        // 45. It is set on every bind because row views are reused.
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == 1) {
            binding?.lastText?.rotation = -45f
        } else {
            binding?.lastText?.rotation = 45f
        }


        ImageLoader.loadUrl(binding?.firstIcon, product?.data?.image)
        binding?.innerCard?.isSelected = product?.default?:false

        binding?.innerCard?.setOnClickListener (object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                // The product is captured at bind time, but the position is read at tap time. It
                // follows later moves and can be RecyclerView.NO_POSITION once the row is unbound.
                listener?.onItemSelected(product, holder.bindingAdapterPosition)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoubleDiscountViewHolder {
        return DoubleDiscountViewHolder(LayoutInflater.from(mContext).inflate(R.layout.card_detail, parent, false))
    }

    /**
     * Only stores the values, and rows show them the next time they are bound.
     */
    fun update(list: ArrayList<Product>?, isMember: Boolean?) {
        products = list
        this.isMember = isMember
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    inner class DoubleDiscountViewHolder(private val rootView: View): RecyclerView.ViewHolder(rootView)


}
