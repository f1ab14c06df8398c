/*
 * A dialog fragment that offers a trial VIP: newInstance packs a rights list and a day count into
 * arguments, and the first onCreateView reads them back, sets the title and fills a paged banner
 * with one card per right. The banner's auto-play follows the fragment's resume, pause and destroy
 * callbacks. The close image and the action button both go through closeDialog.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BannerHeaderBinding
import app.ui.binding.ImageTextCardBinding
import com.core.common.bean.commom.VipRightBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.business.pay.api.ui.dialog.adapter.BaseBannerAdapter
import app.media.FragmentBackHelper
import app.image.ImageLoader
import java.io.Serializable
import app.ui.res.PayStrings
import ui.adapter.BannerViewHolder

class PayVipExperienceDialog : BaseDialogFragment() {

    companion object {
        private const val PARAMS_RIGHTS = "params_rights"
        private const val PARAMS_VIP_DAY = "params_vip_day"

        fun newInstance(
            list: List<VipRightBean>?,
            integer: Int?
        ): PayVipExperienceDialog {
            val fragment = PayVipExperienceDialog()
            val bundle = Bundle()
            // A null list is stored as null, and initData reads it back under the same key.
            bundle.putSerializable(PARAMS_RIGHTS, list as Serializable?)
            // Falls back to a three-day trial when no duration is given
            bundle.putInt(PARAMS_VIP_DAY, integer ?: 3)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: BannerHeaderBinding? = null
    private var lists: List<VipRightBean>? = null
    private var day: Int? = null

    /**
     * Reads back what newInstance stored; with no arguments bundle, both lists and day stay null.
     */
    private fun initData() {
        val bundle = arguments
        lists = bundle?.getSerializable(PARAMS_RIGHTS) as List<VipRightBean>?
        day = bundle?.getInt(PARAMS_VIP_DAY)
    }

    private fun initView() {
        setRightBanner()
        binding?.titleText?.text=getString(PayStrings.dialog_vip_experience_title, day)
        binding?.image?.setOnClickListener {
            closeDialog()
        }
        binding?.actionButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                closeDialog()
            }
        })
    }

    /**
     * The three cases: a null list leaves the container's visibility as it was and still builds
     * the adapter, an empty list hides the container and skips the banner setup, and a list of two
     * rights shows the container and gets a two-page adapter.
     */
    private fun setRightBanner() {
        if (lists != null) {
            if (lists?.size == 0) {
                binding?.container?.visibility = View.GONE
                return
            } else {
                binding?.container?.visibility = View.VISIBLE
            }
        }

        binding?.apply {
            banner?.setAdapter(PayVipExperienceDialog.RightBannerAdapter(lists))
                ?.setIndicator(indicator, false)
                ?.setOnBannerListener { data, position ->

                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives a destroyed view, so a later call returns the same root without
        // reading arguments or wiring listeners again.
        if (binding == null) {
            binding = BannerHeaderBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return binding?.root
    }

    class RightBannerAdapter(list: List<VipRightBean>?) :
        BaseBannerAdapter<VipRightBean>(list) {

        override fun onBindView(
            holder: BannerViewHolder,
            bean: VipRightBean?,
            position: Int,
            pageSize: Int
        ) {
            // Binds to the item view the holder already inflated; countText takes the title and
            // titleText takes the content, and a null bean leaves both texts null.
            var binding = ImageTextCardBinding.bind(holder.itemView)

            ImageLoader.loadImageUrl(binding?.icon, bean?.image_url)

            binding.countText.text=bean?.title
            binding.titleText.text=bean?.content

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy, not onDestroyView, because the binding is kept for the fragment's
        // whole life.
        binding?.banner?.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding?.banner?.stop()
    }

    override fun onResume() {
        super.onResume()
        binding?.banner?.start()
    }

    // Dismisses only while the fragment is attached and in a state that allows it
    private fun closeDialog() {
        if (isAdded() && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }
}
