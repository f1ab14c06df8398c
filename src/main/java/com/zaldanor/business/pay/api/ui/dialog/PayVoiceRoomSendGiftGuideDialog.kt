/*
 * Builds a dialog that says the coins do not cover a gift, shows the coin total of the first
 * offered pack, and offers recharge or close. create puts the product wrapper into the arguments
 * and keeps the callback on the instance. onCreateView inflates the card layout once, reads the
 * wrapper back and wires both buttons; each button dismisses through closeDialog.
 */
package com.zaldanor.business.pay.api.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.common.utils.setOnThrottleClick
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.business.pay.api.bean.ProductWrapper
import app.ui.binding.CardItemBinding
import app.media.FragmentBackHelper
import app.payment.PayTracker
import app.ui.res.PayStrings

/**
 * Shown in a voice room when the coins do not cover a gift (next_action voice_room_send_gift_dialog):
 * the recharge button closes it and runs the callback, the close button only dismisses it.
 */
class PayVoiceRoomSendGiftGuideDialog : BaseDialogFragment() {
    private var data: ProductWrapper? = null
    /**
     * Kept on the instance, not in the arguments; when it is null, recharge only closes the
     * dialog.
     */
    private var callback: (() -> Unit)? = null
    private var binding: CardItemBinding? = null

    companion object {
        private const val PARAMS_PRODUCT = "params_product"
        const val TAG = "PayVoiceRoomSendGiftGuideDialog"

        fun create(data: ProductWrapper?, callback: () -> Unit): PayVoiceRoomSendGiftGuideDialog {
            return PayVoiceRoomSendGiftGuideDialog().apply {
                arguments = Bundle().apply {
                    // The wrapper goes through a Bundle as a Serializable, so it is read back from
                    // arguments in onCreateView.
                    putSerializable(PARAMS_PRODUCT, data)
                }
                this.callback = callback
            }
        }
    }

    private fun closeDialog() {
        // Dismisses only while the dialog is added and FragmentBackHelper reports an operational
        // state. Allowing state loss keeps a dismiss that comes after state saving from throwing.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives view re-creation, so setup and the exposure event run once per
        // dialog instance.
        if (binding == null) {
            binding = CardItemBinding.inflate(inflater)
            data = arguments?.getSerializable(PARAMS_PRODUCT) as ProductWrapper?
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        PayTracker.trackCommonPopupExpose("center", "voice_room_send_gift_pop")
        binding?.labelOne?.text = getString(PayStrings.sendGiftNotEnough)
        // The first offered pack, as "<count> <unit>".
        binding?.stateOne?.text = data?.products?.firstOrNull()?.let { "${it.sku_count + it.present_count} ${getString(PayStrings.skuUnit)}" }
        binding?.stateTwo?.setOnThrottleClick {
            closeDialog()
            // The dismiss is requested before the callback runs, and the click is tracked last.
            callback?.invoke()
            PayTracker.trackAppClick("recharge", "\u53bb\u5145\u503c", "voice_room_send_gift_pop", "")
        }
        binding?.imageTwo?.setOnThrottleClick {
            closeDialog()
        }
    }
}
