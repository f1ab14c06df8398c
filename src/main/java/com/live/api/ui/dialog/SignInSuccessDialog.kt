/*
 * Shows a full-screen reward popup with an SVGA effect, a reward count and a pulsing receive
 * button, and records exposure and click analytics. newInstance stores title, titleCn, coin and
 * card in the arguments and the callback in a field. onCreate reads the arguments back and logs
 * exposure. onViewCreated then sizes the root, chooses the coin or card display, starts the button
 * pulse and wires the listeners. onDestroyView stops the effect and the animators and drops the
 * binding. Back press and both buttons close through safeDismiss.
 */
package com.live.api.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import androidx.fragment.app.DialogFragment
import com.live.api.databinding.SignInSuccessDialogBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import app.util.ScreenUtils
import guard.FragmentGuard

class SignInSuccessDialog : DialogFragment() {
    private var mContext: Context? = null
    /**
     * This field is not saved in the arguments, so an instance the system recreates has a null
     * callback and its receive button only dismisses and logs.
     */
    private var callback: ((Boolean) -> Unit)? = null

    private var mBinding: SignInSuccessDialogBinding? = null
    private var btnAnim: ObjectAnimator? = null
    private var btnAnimSet: AnimatorSet? = null

    /**
     * These fields are filled from the arguments in onCreate and passed to both analytics calls.
     */
    private var title: String? = null
    private var titleCn: String? = null
    private var coin: Int? = null
    private var card: Int? = null

    companion object {
        fun newInstance(
            title: String,
            titleCn: String,
            coin: Int?,
            card: Int?,
            callback: (Boolean) -> Unit
        ): SignInSuccessDialog {
            val fragment = SignInSuccessDialog()

            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("titleCn", titleCn)
            // Null counts are stored as 0, so initView treats a null coin and a zero coin the same
            // way.
            bundle.putInt("coin", coin ?: 0)
            bundle.putInt("card", card ?: 0)
            fragment.arguments = bundle

            fragment.callback = callback
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        coin = arguments?.getInt("coin")
        card = arguments?.getInt("card")

        // Exposure is logged in each onCreate, including when the fragment is recreated.
        AnalyticsTracker.trackExposure(
            title, titleCn, "center", "additional_rewards_pop", null
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Back press closes without invoking the callback.
                safeDismiss()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = SignInSuccessDialogBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mBinding?.effectView as? com.core.uikit.view.UiKitSVGAImageView)?.stopEffect()
        btnAnim?.cancel()
        // The pulse repeats forever, so it must be cancelled here or it would keep running after
        // the view is gone.
        btnAnimSet?.cancel()
        btnAnimSet = null
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme();
        initView()
    }

    private fun btnAnim() {
        // Returns if the view was already destroyed.
        val root = mBinding ?: return
        if (null != root.receiveButton) {
            root.receiveButton.visibility = View.VISIBLE
            val xAnim = ObjectAnimator.ofFloat(root.receiveButton, "scaleX", 1f, 0.9f)
            // Combined with INFINITE, the scale goes 1 to 0.9 and back again. With the set's 800
            // ms duration applied to each animator, each leg takes 800 ms, so one full pulse takes
            // 1.6 s.
            xAnim.repeatMode = ObjectAnimator.REVERSE
            xAnim.repeatCount = ObjectAnimator.INFINITE
            val yAnim = ObjectAnimator.ofFloat(root.receiveButton, "scaleY", 1f, 0.9f)
            yAnim.repeatMode = ObjectAnimator.REVERSE
            yAnim.repeatCount = ObjectAnimator.INFINITE
            val animSet = AnimatorSet()
            animSet.duration = 800L
            // The two play calls are not chained, so X and Y scaling start together.
            animSet.play(xAnim)
            animSet.play(yAnim)
            animSet.start()
            // This reference is kept so onDestroyView can cancel the set.
            btnAnimSet = animSet
        }
    }

    private fun initListener() {
        val root = mBinding ?: return

        root.closeButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                safeDismiss()
            }
        })

        root.receiveButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback and click analytics run even if safeDismiss skipped dismissal.
                safeDismiss()

                callback?.invoke(true)
                AnalyticsTracker.trackPopupClick(
                    title,
                    titleCn,
                    "receive",
                    "\u9886\u53d6",
                    "additional_rewards_pop",
                    null
                )
            }
        })
    }

    private fun initTheme() {
        val width = ScreenUtils.screenWidth
        val height = ScreenUtils.getScreenHeight()
        // If the root has no layout params yet, these safe calls leave its size unchanged.
        mBinding?.root?.layoutParams?.width = width
        mBinding?.root?.layoutParams?.height = height
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        //奖励
        mBinding?.apply {
            // If effectView is not this type, svgaView is null and the effect calls are skipped,
            // while the count and icon are still set.
            val svgaView = effectView as? com.core.uikit.view.UiKitSVGAImageView

            // Any running effect is stopped before a new one starts, since initView runs on every
            // view creation.
            svgaView?.stopEffect()
            svgaView?.setmLoops(0)
            // The coin wins whenever it is non-zero. With coin=0 and card=3, the card effect
            // plays, "3" is shown and the card icon appears. With coin=50, the diamond effect
            // plays, "50" is shown and the coin icon appears. With both at 0, the card branch
            // shows "0".
            if (null == coin || coin == 0) {
                svgaView?.showEffectTo("live_extra_reward_card.svga", null, null, null)
                countText.text = card.toString()
                cardIcon.visibility = View.VISIBLE
            } else {
                svgaView?.showEffectTo("live_reward_diamond.svga", null, null, null)
                countText.text = coin.toString()
                coinIcon.visibility = View.VISIBLE
            }
            // btnAnim reads mBinding itself and returns early if it is null.
            btnAnim()
        }

        initListener()
    }

    private fun safeDismiss() {
        // Dismissal happens only when the fragment is added and FragmentGuard.isFragmentAlive
        // returns true; otherwise the call does nothing.
        if (isAdded && FragmentGuard.isFragmentAlive(this)) {
            dismissAllowingStateLoss()
        }
    }
}
