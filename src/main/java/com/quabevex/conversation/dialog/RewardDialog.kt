/*
 * Shows a reward dialog with an animated box and a coin bonus. newInstance puts the RewardBean
 * into the arguments bundle and sets the confirm callback on the fragment. onViewCreated reads the
 * bean back, fills both texts from private_call_coins and starts the SVGA effect. Tapping the
 * background only dismisses, while tapping confirm runs the callback first and then dismisses.
 * onDestroyView stops the effect.
 */
package com.quabevex.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.core.uikit.view.UiKitSVGAImageView
import com.garsavo.bean.net.RewardBean
import logging.AppLogger
import msg.msg_api.databinding.RewardDialogBinding
import guard.FragmentGuard
import msg.msg_api.R

class RewardDialog : BaseDialogFragment() {

    companion object {

        private const val PARAM_REWARD = "reward_info"
        private val TAG = RewardDialog::class.java.simpleName

        /**
         * Either argument may be null: a null bean is still stored under PARAM_REWARD, and a null
         * onConfirm makes the confirm button only dismiss.
         */
        fun newInstance(bean: RewardBean?, onConfirm: (() -> Unit)?): RewardDialog {

            val fragment = RewardDialog()
            // The callback is held by this instance only and goes away with it.
            fragment.callback = onConfirm
            val args = Bundle()
            args.putSerializable(PARAM_REWARD, bean)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Inflated once, on first access, from the fragment's layoutInflater, so onCreateView and
     * onViewCreated work on the same view tree.
     */
    private val binding: RewardDialogBinding? by lazy {
        RewardDialogBinding.inflate(layoutInflater)
    }

    private fun exit() {
        // Dismisses only while the fragment is attached and the guard reports it alive. The
        // state-loss variant avoids throwing when state has already been saved.
        if (isAdded && FragmentGuard.isAlive(this)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 领取回调
     */
    private var callback: (() -> Unit)? = null

    private var mRewardBean:RewardBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.logger().i(TAG, "onDestroyView")
        binding?.svgaBox?.stopEffect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing entry casts to null here, so mRewardBean can stay null.
        mRewardBean = arguments?.getSerializable(PARAM_REWARD) as RewardBean?

        val binding = this.binding ?: return

        //赠送金币
        binding.bonusText.text = getString(R.string.msg_dialog_reward_bonus, "${mRewardBean?.private_call_coins}")
        binding.bonusExtraText.text = getString(R.string.msg_dialog_reward_bonus_extra, "${mRewardBean?.private_call_coins}")

        binding.svgaBox.setmLoops(-1)
        binding.svgaBox.showEffect("svg_msg_private_box.svga")

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                exit()
            }
        })
        binding.confirmButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The callback runs before exit, so it still fires when exit declines to dismiss a
                // detached fragment.
                callback?.invoke()
                exit()
            }
        })

    }

}
