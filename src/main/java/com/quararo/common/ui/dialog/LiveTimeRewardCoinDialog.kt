/*
 * Shows a reward-box dialog whose look depends on an asset type, and reports the box opening to a
 * callback. newInstance stores the image, type and income in arguments and keeps the callback on
 * the instance. On first inflation, onCreateView reads the arguments and calls initView, which
 * picks either an animation layout or a static picture layout. Tapping the button or the content
 * area runs openBox, which calls back, may show a toast and dismisses. The dialog stays registered
 * on the event bus from onCreate to onDestroy so that an EventDismissDialog can close it.
 */
package com.quararo.common.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quararo.common.databinding.DialogBinding
import app.event.EventBusHelper
import com.garsavo.event.EventDismissDialog
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseDialogFragment
import eventbus.EventSubscribe
import res.RewardBoxStrings
import live.room.PermissionIconRes
import org.greenrobot.eventbus.ThreadMode

class LiveTimeRewardCoinDialog : BaseDialogFragment() {
    /**
     * Always set from getInt in onCreateView, so it is non-null once the view exists; the value 3,
     * the value 2 and any other value choose the three branches of initView.
     */
    private var asset_type: Int? = null
    private var asset_img: String? = null
    private var incomeBean: Int? = null
    private var binding: DialogBinding? = null
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * Runs on the main thread for each EventDismissDialog while registered, and dismisses only if
     * the fragment is still added.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(event: EventDismissDialog) {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    fun initView() {
        // Configured before showEffectTo below so the settings apply to the animation it starts.
        binding?.svgView?.setmClearsAfterStop(false)
        binding?.svgView?.setmLoops(1)
        // Type 2 hides the animation and the button text and shows the icon and contentLayout; any
        // other type does the reverse.
        showPic(asset_type == 2)
        when {
            asset_type != null && asset_type == 3 -> {
                // Plays the v3 animation with asset_img bound to the img_313 key; a null image
                // becomes an empty string.
                binding?.svgView?.showEffectTo(
                    "live_open_video_time_box_v3.svga", arrayOf("img_313"),
                    arrayOf(asset_img.orEmpty()), null
                )
                binding?.messageText?.setTextColor(Color.parseColor("#ff322746"))
                binding?.messageText?.setBackgroundResource(PermissionIconRes.open_box_button_bg)
                binding?.messageText?.text = getString(RewardBoxStrings.open_box_button_text)
            }

            asset_type != null && asset_type == 2 -> {
                // newInstance stores a null income as 0, so the title then reads 0.
                binding?.titleText?.text = incomeBean.toString()
            }

            else -> {
                binding?.svgView?.showEffectTo(
                    "live_open_video_time_box.svga", arrayOf("img_26"),
                    arrayOf(asset_img.orEmpty()), null
                )
                binding?.messageText?.setTextColor(Color.parseColor("#ff322746"))
                binding?.messageText?.setBackgroundResource(PermissionIconRes.open_box_button_bg)
            }
        }

        // Both views open the box, but showPic hides one of them, so in type 2 only contentLayout
        // can be tapped and otherwise only messageText.
        binding?.messageText?.setOnClickListener {
            openBox()
        }
        binding?.contentLayout?.setOnClickListener {
            openBox()
        }
        // Cancelling by back press or outside touch is turned off; this code closes the dialog
        // from openBox and closeDialog.
        setCancelable(false)
    }

    private fun openBox() {
        // The callback fires before the toast and the dismissal; types 1 and 2 get the reward
        // toast, while type 3 and other types get none.
        callback?.invoke(true)
        when (asset_type) {
            1 -> {
                ToastUtils.showResToast(RewardBoxStrings.open_box_reward_toast)
            }

            2 -> {
                ToastUtils.showResToast(RewardBoxStrings.open_box_reward_toast)
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (binding == null) {
            binding = DialogBinding.inflate(inflater, container, false)
            // Arguments are read only on first inflation, just before initView needs them; a later
            // onCreateView reuses the binding without reading them again.
            arguments?.apply {
                asset_img = getString("asset_img")
                asset_type = getInt("asset_type")
                incomeBean = getInt("incomeBean")
            }
            initView()
        }
        return binding?.root
    }

    private fun showPic(show: Boolean) {
        binding?.svgView?.visibility = if (show) View.GONE else View.VISIBLE
        binding?.messageText?.visibility = if (show) View.GONE else View.VISIBLE
        binding?.iconView?.visibility = if (show) View.VISIBLE else View.GONE
        binding?.contentLayout?.visibility = if (show) View.VISIBLE else View.GONE

    }

    /**
     * Removes the bus registration made in onCreate, so closeDialog stops receiving events once
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    companion object {
        fun newInstance(
            asset_img: String,
            asset_type: Int,
            incomeBean: Int? = null,
            callback: (Boolean) -> Unit
        ): LiveTimeRewardCoinDialog {
            val chargeDialog = LiveTimeRewardCoinDialog()
            val bundle = Bundle()
            bundle.putString("asset_img", asset_img)
            bundle.putInt("asset_type", asset_type)
            // Written as 0 when null, because a Bundle int cannot hold null.
            bundle.putInt("incomeBean", incomeBean ?: 0)
            chargeDialog.arguments = bundle
            chargeDialog.callback = callback
            return chargeDialog
        }
    }
}
