/*
 * Shows the outcome of a coin purchase for a product supplied by the router. The screen shows its
 * price and total coins, with close and done buttons that both finish the top page.
 * RouteNavigator.inject in onCreate must fill product before onCreateView reads it.
 */
package com.zaldanor.business.pay.api.ui.coin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.containers.BaseFragment
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.databinding.FragmentBuyCoinResultBinding
import page.PageManager
import router.Router as RouteNavigator

class BuyCoinResultFragment : BaseFragment() {
    private var binding: FragmentBuyCoinResultBinding? = null
    var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouteNavigator.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Views are filled only when the binding is first made, so a later change to product is
        // not shown.
        if (binding == null) {
            binding = FragmentBuyCoinResultBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding?.tvPrice?.text = "${product?.googlePrice}"
        // Nulls count as 0: sku_count 100 and present_count 20 show 120, and a null product shows
        // 0.
        binding?.tvCoinCount?.text = "${(product?.sku_count ?: 0) + (product?.present_count ?: 0)}"
        binding?.layoutClose?.setOnClickListener {
            PageManager.finishTop()
        }
        binding?.btnDone?.setOnClickListener {
            PageManager.finishTop()
        }
    }
}
