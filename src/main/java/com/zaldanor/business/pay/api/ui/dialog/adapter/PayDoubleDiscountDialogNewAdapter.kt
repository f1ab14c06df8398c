/*
 * Binds Product offers into list rows and reports taps on a row to an OnItemSelectedListener, with
 * update supplying the list and membership flag. Each bind shows the quantity and a price, using
 * googlePrice only for non-members when it holds a real value and currency_price otherwise. It
 * also shows a tilted description tag sized by its length and a single gift picked from
 * present_map. The default product is drawn full size and selected, and the others are shrunk.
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
import app.ui.binding.ListRowBinding
import app.image.ImageLoader
import locale.LocaleUtils
import pay.R
import text.isNullLiteral
import java.util.Locale

class PayDoubleDiscountDialogNewAdapter(private val mContext: Context,
                                     private var listener: OnItemSelectedListener?): RecyclerView.Adapter<PayDoubleDiscountDialogNewAdapter.DoubleDiscountNewViewHolder>() {

    /**
     * Reassigned on each bind, so it always refers to the last bound row rather than to any
     * particular holder.
     */
    private var binding: ListRowBinding? = null
    private var products: ArrayList<Product>? = null
    private var isMember: Boolean? = null

    interface OnItemSelectedListener {
        fun onItemSelected(data: Product?, position: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DoubleDiscountNewViewHolder, position: Int) {
        binding = ListRowBinding.bind(holder.itemView)

        val product = products?.safeGetItem(position)
        //数量
        binding?.firstText?.setText("${product?.sku_count}")
        //价格
        binding?.fourthText?.setText("${if (!product?.googlePrice.isNullLiteral() && isMember != true) product?.googlePrice else product?.currency_price}")

        // A direction value of 1 mirrors the tag tilt to -15 degrees, and any other value gives
        // 15. Both branches assign, so a recycled row never keeps an old angle.
        if (LocaleUtils.getLayoutDirection(Locale.getDefault()) == 1) {
            binding?.thirdText?.rotation = -15f
        } else {
            binding?.thirdText?.rotation = 15f
        }

        //角标描述
        if (product?.desc.isNullLiteral()){
            // INVISIBLE keeps the tag's space in the row so the layout does not shift.
            binding?.thirdText?.visibility = View.INVISIBLE
        }else{
            binding?.thirdText?.visibility = View.VISIBLE
            binding?.thirdText?.text = "${product?.desc}"
        }
        // Only the length decides the size: a null desc counts as 0 and gets 18f, while an
        // 8-character desc such as "LIMITED!" gets 10f.
        if ((product?.desc?.length?:0) > 7){
            binding?.thirdText?.textSize = 10f
        }else{
            binding?.thirdText?.textSize = 18f
        }
        //icon
        ImageLoader.loadUrl(binding?.icon, product?.data?.image)

        if (product?.present_map.isNullOrEmpty()){
            binding?.secondText?.visibility = View.INVISIBLE
            binding?.fifthText?.visibility = View.INVISIBLE
        }else{
            binding?.secondText?.visibility = View.VISIBLE
            // fifthText always shares secondText's visibility here, but its content is never set
            // by this adapter.
            binding?.fifthText?.visibility = View.VISIBLE
            // Only the first matching key in this order is shown: coin, exp_card, vip,
            // message_card. A non-empty map with none of them hides both texts.
            if (product?.present_map?.containsKey("coin") == true){
                binding?.secondText?.text = "${product.present_map?.get("coin")}"
                binding?.secondText?.let { SpannableUtils.setLeftDrawable(it,SpannableUtils.degreesToOrientation()) }
            }else if (product?.present_map?.containsKey("exp_card") == true){
                binding?.secondText?.text = "${product.present_map?.get("exp_card")}"
                binding?.secondText?.let { SpannableUtils.setLeftDrawable(it,SpannableUtils.degreesToAltOrientation(54)) }
            }else if (product?.present_map?.containsKey("vip") == true){
                // The suffix is appended with no space, so a vip value of 30 shows as "30days".
                binding?.secondText?.text = "${product.present_map?.get("vip")}" + "days"
                binding?.secondText?.let { SpannableUtils.setLeftDrawable(it,R.drawable.ic_pay_vip_show_quantity) }
            }else if (product?.present_map?.containsKey("message_card") == true){
                binding?.secondText?.text = "${product.present_map?.get("message_card")}"
                binding?.secondText?.let { SpannableUtils.setLeftDrawable(it,R.drawable.ic_pay_message_show_quantity) }
            }else{
                binding?.secondText?.visibility = View.INVISIBLE
                binding?.fifthText?.visibility = View.INVISIBLE
            }
        }
        // The default product is drawn at full size and the others at 85 percent. Every bind
        // assigns a scale, so a recycled row does not keep the previous item's size.
        val item = if (product?.default == true) 1f else .85f
        binding?.root?.scaleX = item
        binding?.root?.scaleY = item
        binding?.root?.isSelected = product?.default?:false

        // The whole row is the tap target, and the position is read when tapped so it reflects any
        // moves made after binding.
        binding?.root?.setOnClickListener (object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                listener?.onItemSelected(product, holder.bindingAdapterPosition)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoubleDiscountNewViewHolder {
        return DoubleDiscountNewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_row, parent, false))
    }

    /**
     * Stores the values without refreshing rows, so they appear as rows are next bound.
     */
    fun update(list: ArrayList<Product>?, isMember: Boolean?) {
        products = list
        this.isMember = isMember
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    inner class DoubleDiscountNewViewHolder(private val rootView: View): RecyclerView.ViewHolder(rootView)


}
