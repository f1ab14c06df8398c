/*
 * Shows a list of payment methods in a RecyclerView, each row with an icon, name, price, optional
 * discount text and a marker for the selected method. The caller passes the method list, product
 * and selected key through setData, then must notify the adapter itself, since setData does not.
 * onBindViewHolder reads those three fields to fill each row, and a tap hands that row's PayFunc
 * to the listener.
 */
package com.zaldanor.business.pay.api.ui.payDialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarRowBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.business.pay.api.bean.PayFunc
import com.zaldanor.business.pay.api.bean.Product
import app.image.ImageLoader
import collection.safeGetItem
import resources.R
import text.isNullLiteral

class PayMethodAdapter(
    private val context: Context,
    private val listener: PayFuncSelectListener?
) : RecyclerView.Adapter<PayMethodAdapter.PayMethodViewHolder>() {

    private var payFuncs: List<PayFunc>? = null
    private var product: Product? = null
    private var selectedPayFunc: String? = null
    /**
     * Reassigned on every bind, so it only ever refers to the most recently bound row.
     */
    private var binding: ToolbarRowBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PayMethodViewHolder, position: Int) {
        binding = ToolbarRowBinding.bind(holder.itemView)
        val payFunc = payFuncs?.safeGetItem(position)
        // The exact value "google_play" uses a bundled drawable; any other value is passed to
        // ImageLoader as a URL.
        if (payFunc?.image == "google_play") {
            binding?.imageView?.setImageResource(R.drawable.ic_google_play)
        } else {
            ImageLoader.loadUrl(binding?.imageView, payFunc?.image)
        }
        binding?.textThree?.text = payFunc?.name
        val discountDesc = product?.pay_method_discount_desc
        if (!isNullLiteral(discountDesc) &&
            payFunc != null &&
            !payFunc.isGooglePlay()
        ) {
            binding?.textOne?.visibility = View.VISIBLE
            binding?.textOne?.text = product?.pay_method_discount_desc.toString()
        } else {
            binding?.textOne?.visibility = View.GONE
        }

        // Two nulls also match, so with no selected key a row whose pay_func is null shows
        // textFour.
        if (payFunc?.pay_func == selectedPayFunc){
            binding?.textFour?.visibility = View.VISIBLE
        }
        else{
            binding?.textFour?.visibility = View.GONE
        }
        // && binds tighter than ||, so googlePrice is used only when it passes isNullLiteral and
        // the row is Google Play or payFunc is null; for example, a non-Google method with
        // googlePrice set still shows currency_price.
        val currency = if (isNullLiteral(product?.googlePrice) || payFunc != null && !payFunc.isGooglePlay()) {
            product?.currency_price
        } else {
            product?.googlePrice
        }
        binding?.textTwo?.text = currency.toString()
        // Highlight comes from the method's default flag, not from selectedPayFunc; a null flag
        // counts as false.
        binding?.root?.isSelected = payFunc?.default ?: false

        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemSelected(payFunc)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayMethodViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.pay_dialog_item_method, parent, false)
        return PayMethodViewHolder(view)
    }

    fun setData(payFuncs: List<PayFunc>?, product: Product?, selectedPayFunc: String?) {
        this.payFuncs = payFuncs
        this.product = product
        this.selectedPayFunc = selectedPayFunc
    }

    /**
     * Null and empty lists both give 0.
     */
    override fun getItemCount() = if (payFuncs?.isNotEmpty() == true) payFuncs?.size ?: 0 else 0


    inner class PayMethodViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface PayFuncSelectListener {
        fun onItemSelected(payFunc: PayFunc?)
    }
}
