/*
 * Shows the VIP privileges of one product passed in through the fragment arguments. newInstance
 * stores the Product as a Serializable, onCreate reads it back, and onCreateView builds the view
 * once before initView fills it. Only the rights in new_vip_rights whose sku_type equals the
 * product's own are shown. A sku_type of 11 selects its own backgrounds and a two-column grid;
 * every other type gets a three-column grid.
 */
package com.zaldanor.business.pay.api.ui.coin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RecyclerTextBinding
import app.ui.res.DrawableIds
import app.ui.res.PayStrings
import app.util.dpToPx
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import com.zaldanor.business.pay.api.bean.Product
import com.zaldanor.business.pay.api.ui.coin.adapter.CoinItemAdapter

class BuyVipPrivilegeFragment : BaseFragment(true) {

    companion object {

        const val PARAM_PRODUCT = "product"

        fun newInstance(product: Product?): BuyVipPrivilegeFragment {
            val fragment = BuyVipPrivilegeFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_PRODUCT, product)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Kept across view recreations, so the layout is inflated and initView runs only on the first
     * onCreateView; later calls return the same root.
     */
    private var binding: RecyclerTextBinding? = null
    // 权益
    private var vipPrivilegeAdapter: CoinItemAdapter? = null

    private var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        product = arguments?.getSerializable(PARAM_PRODUCT) as Product?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = RecyclerTextBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The title counts the filtered rights: five rights, three of which share the product's
        // sku_type, give "3 " followed by the privileges label.
        binding?.title?.text =
            "${product?.new_vip_rights?.filter { it.sku_type == product?.sku_type }?.size} ${
                AppContextHolder.getContext().getString(PayStrings.privileges_label)
            }"

        if (product?.sku_type == 11) {
            binding?.title?.setBackgroundResource(DrawableIds.bg_privilege_title_type11)
            binding?.list?.setBackgroundResource(DrawableIds.bg_privilege_list_type11)
            vipPrivilegeAdapter = CoinItemAdapter(
                requireContext(), 0, 11
            )
            binding?.list?.let { recyclerView ->
                val manager = GridLayoutManager(context, 2)
                recyclerView.layoutManager = manager
            }
        } else {
            binding?.title?.setBackgroundResource(DrawableIds.bg_privilege_title)
            binding?.list?.setBackgroundResource(DrawableIds.bg_privilege_list)
            vipPrivilegeAdapter = CoinItemAdapter(
                requireContext(), 3, 12
            )
            binding?.list?.let { recyclerView ->
                val manager = GridLayoutManager(context, 3)
                recyclerView.layoutManager = manager
            }
            // Only the three-column layout gets a 26dp top margin.
            val params = binding?.list?.layoutParams as? ConstraintLayout.LayoutParams
            params?.topMargin = 26.dpToPx()
            binding?.list?.layoutParams = params
        }
        binding?.list?.adapter = vipPrivilegeAdapter
        // The adapter gets the same filter as the title count, so the count matches the items
        // shown.
        vipPrivilegeAdapter?.setPribeRix(product?.new_vip_rights?.filter { it.sku_type == product?.sku_type })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses the adapter when the fragment itself is destroyed, not when only its view goes,
        // just as the binding outlives the view.
        vipPrivilegeAdapter?.setPaused(true)
    }
}
