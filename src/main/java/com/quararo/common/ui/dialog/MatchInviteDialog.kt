/*
 * Shows a full-screen invite dialog that plays an animated effect, shows the user's random-match
 * card count and reports acceptance through a callback. newInstance stores the callback,
 * onCreateView inflates the binding, and onViewCreated sizes the root to the screen and then wires
 * the views. The card count arrives later through CoinCountHolder.fetchCoinCount and shows or
 * hides the count views. Tapping the state area dismisses the dialog and calls the callback with
 * true, while the top area and start icon only dismiss it. Destroying the dialog stores the
 * current time in LiveRoomState.startTime.
 */
package com.quararo.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quararo.common.databinding.SvgAnimBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import live.room.LiveRoomState
import app.recharge.CoinCountHolder
import app.resources.CurrentPageHolder
import text.isNullLiteral
import app.media.FragmentBackHelper
import app.util.ScreenUtils

class MatchInviteDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "MatchInviteDialog"
        /**
         * The callback is kept only in this instance's field, not in the arguments bundle, so it
         * is set only when the dialog is built through this method.
         */
        fun newInstance(callback: (Boolean) -> Unit): MatchInviteDialog {
            return MatchInviteDialog().apply {
                this.callback = callback
            }
        }
    }

    private lateinit var mBinding: SvgAnimBinding
    private var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated once per fragment instance, so if the view is created again the
        // same binding and root are returned.
        if (!::mBinding.isInitialized) {
            mBinding = SvgAnimBinding.inflate(inflater, container, false)
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
    }

    private fun initTheme() {
        // Width and height are applied only when the root already has layout params; otherwise
        // these lines change nothing.
        mBinding.root.layoutParams?.width = ScreenUtils.getScreenWidth(activity)
        mBinding.root.layoutParams?.height = ScreenUtils.getScreenHeight(activity)
    }

    private fun initView() {
        showSvg()
        // A null result or a null-literal card field both give 0. For example, a count of 7 shows
        // the three views with 14sp text, 150 shows them with 10sp text, and 0 or less hides the
        // subtitle, end icon and count.
        CoinCountHolder.fetchCoinCount {
            val randomMatchCard = if (isNullLiteral(it?.random_match_card)) {
                0
            } else {
                it?.random_match_card?.toInt() ?: 0
            }
            if(randomMatchCard > 0) {
                mBinding.subtitleText.visibility = View.VISIBLE
                mBinding.endIcon.visibility = View.VISIBLE
                mBinding.countText.visibility = View.VISIBLE
                mBinding.countText.textSize = if(randomMatchCard < 100) 14f else 10f
                mBinding.countText.text = randomMatchCard.toString()
            } else {
                mBinding.subtitleText.visibility = View.GONE
                mBinding.endIcon.visibility = View.GONE
                mBinding.countText.visibility = View.GONE
            }
        }
        // The empty listener makes the bottom area take taps, so tapping there neither dismisses
        // the dialog nor calls the callback.
        mBinding.bottomLayout.setOnClickListener {  }
        mBinding.topLayout.setOnClickListener { safeDismiss() }
        mBinding.startIcon.setOnClickListener { safeDismiss() }
        // The dialog is dismissed before the callback runs with true; no path in this class calls
        // it with false.
        mBinding.stateLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                safeDismiss()
                callback?.invoke(true)
            }
        })
    }

    private fun safeDismiss() {
        // Dismissal is skipped unless the fragment is attached and FragmentBackHelper reports an
        // operational state; dismissAllowingStateLoss does not fail when state has already been
        // saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private fun showSvg() {
        // With no pages the effect plays with no replacement images; otherwise each page string is
        // paired with a slot key.
        val hasPage = CurrentPageHolder.pages.isNotEmpty()
        mBinding.svgView.apply {
            // Any effect that is already running is stopped before the new one starts.
            stopEffect()
            setmLoops(-1)
            if (hasPage) {
                val imgKeys = mutableListOf<String>()
                val imageKeys = mutableListOf<String>()

                // each image fills the next SVGA slot, img_503 up to img_512
                CurrentPageHolder.pages.forEach {
                    imgKeys.add(it)
                    when (imgKeys.size) {
                        1 -> {
                            imageKeys.add("img_503")
                        }
                        2 -> {
                            imageKeys.add("img_504")
                        }
                        3 -> {
                            imageKeys.add("img_505")
                        }
                        4 -> {
                            imageKeys.add("img_506")
                        }
                        5 -> {
                            imageKeys.add("img_507")
                        }
                        6 -> {
                            imageKeys.add("img_508")
                        }
                        7 -> {
                            imageKeys.add("img_509")
                        }
                        8 -> {
                            imageKeys.add("img_510")
                        }
                        9 -> {
                            imageKeys.add("img_511")
                        }
                        10 -> {
                            imageKeys.add("img_512")
                        }
                    }
                }
                LiveRoomState.logger.e(TAG, "imgSize = ${imgKeys.size}")
                showEffectTo("match_invite.svga", imageKeys.toTypedArray(), imgKeys.toTypedArray(), true, null)
            } else {
                showEffectTo("match_invite.svga", null, null, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveRoomState.startTime = System.currentTimeMillis()
    }
}
