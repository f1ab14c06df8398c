/*
 * A full-screen "welcome back" dialog fragment that lists the rewards in a NewUserExposure and
 * invites the user to use them. onCreate reads the exposure, title and titleCn from the arguments
 * and records a popup-exposure event. onViewCreated then sizes the root to the screen, builds the
 * reward grid and visibility state, and starts a pulsing animation on the bottom button, in that
 * order. Every close path goes through dismissAllowingStateLoss, which also invokes the callback
 * with 0. onDestroyView cancels the animation, stops the effect view and drops the binding.
 */
package com.member.common.dialog

import app.gift.card.CardListAdapter
import app.analytics.EventTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.core.common.bean.member.NewUserExposure
import com.core.common.event.EventChangeTab
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.SpannableUtils
import com.core.uikit.containers.BaseDialogFragment
import com.member.common.databinding.GroupedListBinding
import app.util.dpToPx
import app.event.EventBusHelper
import app.member.CardDrawables
import app.media.FragmentBackHelper
import app.util.ScreenUtils

/**
 * The callback is set by create as a plain field, while the other inputs travel in the arguments
 * Bundle.
 */
class WelcomeUserBackDialog : BaseDialogFragment() {

    private var animatorSet: AnimatorSet? = null
    private var newUserExposure: NewUserExposure? = null
    private var callback: ((Int) -> Unit)? = null
    /**
     * Each entry is a reward key, its count and a null third value. The list is handed to
     * CardListAdapter as-is.
     */
    private val list = arrayListOf<Triple<String, Int, Any?>>()
    private var mBinding: GroupedListBinding? = null
    private var title: String? = null
    private var titleCn: String? = null

    /**
     * Scales the bottom layout between 1.0 and 0.9 on both axes, reversing forever with an 800 ms
     * duration per pass, so it pulses continuously until onDestroyView cancels animatorSet.
     */
    private fun btnAnim() {
        mBinding?.bottomLayout?.apply {
            visibility = View.VISIBLE

            val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
            val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

            animatorSet = AnimatorSet()
            animatorSet?.setDuration(800)
            animatorSet?.play(scaleX)
            animatorSet?.play(scaleY)
            animatorSet?.start()
        }
    }

    private fun initTheme() {
        val params = mBinding?.root?.layoutParams
        activity?.let {
            // This forces the root layout params to the full screen width and height. It only
            // happens when the fragment is attached to an activity.
            params?.width = ScreenUtils.getScreenWidth(it)
            params?.height = ScreenUtils.getScreenHeight(it)
        }
    }

    private fun initView() {
        mBinding?.svgaView?.stopEffect()
        mBinding?.svgaView?.setmLoops(0)
        mBinding?.svgaView?.showEffectTo("welcome_user_back.svga", null, null, null)

        // This becomes true when either video cards or match cards are present. It decides the
        // cover image, which text is shown and whether the bottom button switches tabs.
        var containVideoCard = false
        // Each reward is added only when its count is above zero. The list order is video card,
        // diamond, match card, chat card.
        newUserExposure?.card_count?.let {
            if (it > 0) {
                containVideoCard = true
                list.add(Triple("video_card", it, null))

                mBinding?.coverImage?.setImageResource(SpannableUtils.degreesToAltOrientation(270))
            }
        }
        newUserExposure?.diamond_count?.let {
            if (it > 0) {
                list.add(Triple("diamond", it, null))
            }
        }
        newUserExposure?.match_card_count?.let {
            if (it > 0) {
                // Video cards are checked first, so when both are present the video-card cover set
                // above is kept and the match-card cover is skipped.
                if (!containVideoCard) {
                    containVideoCard = true
                    mBinding?.coverImage?.setImageResource(CardDrawables.matchCardCover)
                }
                list.add(Triple("match_card", it, null))
            }
        }
        newUserExposure?.chat_card_count?.let {
            if (it > 0) {
                list.add(Triple("chat_card", it, null))
            }
        }

        val size = list.size
        // The grid width follows the reward count: 1, 2 or 3 items use one column per item, and 4
        // items use 2 columns. For example, four rewards give a 2×2 grid, and zero items fall to a
        // single column.
        val spanCount =
            when (size) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 2
                else -> 1
            }

        mBinding?.listView?.let {
            it.layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
            context?.let { ctx ->
                it.adapter = CardListAdapter(ctx, list as ArrayList<Triple<String, Int, Any>>, true)
            }
        }

        (mBinding?.strokeText?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            (if (size == 4) 75 else 55).dpToPx()

        mBinding?.subtitleText?.text = newUserExposure?.content

        // With a card reward the group and time text show and the count text hides; otherwise it
        // is the reverse.
        if (containVideoCard) {
            mBinding?.group?.visibility = View.VISIBLE
            mBinding?.timeText?.visibility = View.VISIBLE
            mBinding?.countText?.visibility = View.GONE
        } else {
            mBinding?.group?.visibility = View.GONE
            mBinding?.timeText?.visibility = View.GONE
            mBinding?.countText?.visibility = View.VISIBLE
        }

        mBinding?.topLayout?.setOnClickListener {
            safeDismiss()
        }
        // An empty listener makes the middle area clickable, so taps on it are handled there and
        // do nothing.
        mBinding?.middleLayout?.setOnClickListener { }
        mBinding?.bottomLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                safeDismiss()
                // Dismisses first, then asks for a switch to the "videoList" tab only when a video
                // or match card was granted.
                if (containVideoCard) {
                    EventBusHelper.post(EventChangeTab("videoList"))
                }
            }
        })
        mBinding?.timeText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                safeDismiss()
            }
        })
    }

    private fun safeDismiss() {
        // Dismissal is skipped unless the fragment is added and FragmentBackHelper reports an
        // operational state.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Every dismissal that uses this method, including safeDismiss, reports 0 to the callback
     * after the base dismiss.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        callback?.invoke(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newUserExposure = arguments?.getSerializable("new_user_exposure") as NewUserExposure?
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        // The exposure event is sent from onCreate with position "center" and key
        // "welcome_back_pop", using the title values read above.
        EventTracker.instance.trackCommonPopupExpose(title, titleCn, "center", "welcome_back_pop", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused. onDestroyView clears it, so a new view inflates again.
        if (mBinding == null) {
            mBinding = GroupedListBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The infinite pulse and the effect view are stopped before the binding reference is
        // dropped.
        animatorSet?.cancel()
        mBinding?.svgaView?.stopEffect()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initTheme and initView need the binding from onCreateView. btnAnim comes last and
        // replaces any earlier animatorSet reference.
        initTheme()
        initView()
        btnAnim()
    }

    companion object {
        fun create(
            title: String,
            titleCn: String,
            newUserExposure: NewUserExposure?,
            callback: (Int) -> Unit
        ): WelcomeUserBackDialog {
            val fragment = WelcomeUserBackDialog()
            val bundle = Bundle()
            // The exposure may be null. In that case no reward is listed and the dialog shows the
            // no-card state.
            bundle.putSerializable("new_user_exposure", newUserExposure)
            bundle.putString("title", title)
            bundle.putString("titleCn", titleCn)
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }
}
