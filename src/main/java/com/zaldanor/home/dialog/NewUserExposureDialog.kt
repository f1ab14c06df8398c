/*
 * Shows a full-screen new-user reward dialog built from a serialized NewUserExposure and two
 * titles that newInstance puts in the arguments. onCreate reads them and sets the AppStateManager
 * dialog flag; onDestroyView clears that flag, posts a close event and drops the binding.
 * onViewCreated sizes the root, fills the reward rows and tracks an exposure labelled by which
 * counts are positive. Both buttons close through safeDismiss, and each dismissAllowingStateLoss
 * call reports 0 to the callback.
 */
package com.zaldanor.home.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.core.common.bean.member.NewUserExposure
import com.core.common.event.EventCloseDialogSuccess
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zaldanor.home.databinding.NewUserExposureBinding
import com.core.common.utils.AppContextHolder as AppRouter
import ic.ImageSpanHelper
import app.analytics.AnalyticsTracker
import guard.FragmentGuard
import ne.AppStateManager
import app.util.ScreenUtils as ScreenSize
import app.event.EventBusHelper

class NewUserExposureDialog : BaseDialogFragment() {
    private var newUserExposure: NewUserExposure? = null
    private var mBinding: NewUserExposureBinding? = null
    /**
     * The callback is held only in this field, not in the arguments, so an instance the system
     * recreates has none and the invoke in dismissAllowingStateLoss is skipped.
     */
    private var callback: ((Int) -> Unit)? = null
    private var dialogType: String? = null
    private var title: String? = null
    private var titleCn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newUserExposure = (arguments?.getSerializable("new_user_exposure") as NewUserExposure?)
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        AppStateManager.setDialogShowing(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is cleared in onDestroyView, so a fresh one is inflated each time the view
        // is created.
        if (mBinding == null) {
            mBinding = NewUserExposureBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppStateManager.setDialogShowing(false)
        EventBusHelper.post(EventCloseDialogSuccess("NewUserExposureDialog"))
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()
    }

    private fun initTheme() {
        val width = ScreenSize.width
        val height = ScreenSize.getHeight()
        // Stretches the root to the screen width and height; if the inflated root has no layout
        // params, the safe calls leave its size unchanged.
        mBinding?.root?.layoutParams?.width = width
        mBinding?.root?.layoutParams?.height = height
    }

    private fun initView() {
        val t = mBinding ?: return
        t.btnConfirm.text = AppRouter.getApplication().getString(R.string.get_it_now)
        // A null exposure or a count of zero or less hides the icon and its count label together.
        if ((newUserExposure?.diamond_count ?: 0) > 0) {
            t.tvDiamondCount.text = "x${newUserExposure?.diamond_count}"
            t.tvDiamondCount.visibility = View.VISIBLE
            t.ivDiamond.visibility = View.VISIBLE
        } else {
            t.tvDiamondCount.visibility = View.GONE
            t.ivDiamond.visibility = View.GONE
        }
        if ((newUserExposure?.card_count ?: 0) > 0) {
            t.tvCardCount.text = "x${newUserExposure?.card_count}"
            t.tvCardCount.visibility = View.VISIBLE
            t.ivCard.visibility = View.VISIBLE
        } else {
            t.tvCardCount.visibility = View.GONE
            t.ivCard.visibility = View.GONE
        }
        // Elvis binds tighter than the comparison, so this reads (card_count ?: 0) > 0; c is the
        // same test for diamonds.
        val b = newUserExposure?.card_count ?: 0 > 0
        val c = newUserExposure?.diamond_count ?: 0 > 0
        if (b || c) {
            t.rewardLayout.visibility = View.VISIBLE
            // For example, card_count 2 and diamond_count 0 give c false and the card label. Both
            // positive give the combined label, and both zero hide the reward layout and use the
            // nothing label.
            dialogType = when {
                !c -> {
                    "novice_benefits_card_pop"
                }

                !b -> {
                    "novice_benefits_diamonds_pop"
                }

                else -> {
                    "novice_benefits_card_diamonds_pop"
                }
            }
        } else {
            t.rewardLayout.visibility = View.GONE
            dialogType = "novice_benefits_nothing_pop"
        }
        // agree
        context?.let {
            val privacy = SpannableStringBuilder()
            // The tick icon goes first as a 16 by 16 image span, then the agreement text; if the
            // drawable is missing, only the text is shown.
            ContextCompat.getDrawable(it, R.drawable.icon_correct)?.apply {
                val imageSpan = ImageSpanHelper.toImageSpan(this, 16, 16)
                privacy.append(imageSpan)
            }
            privacy.append(AppRouter.getApplication().getString(R.string.i_hv_read_and_agreed))

            t.tvAgreement.apply {
                movementMethod = LinkMovementMethod.getInstance()
                setText(privacy, TextView.BufferType.SPANNABLE)
            }
        }
        AnalyticsTracker.trackExposure(title, titleCn, "center", dialogType, null)
    }


    private fun initListener() {
        mBinding?.btnClose?.setOnClickListener {
            safeDismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Setting a listener makes the content area clickable, so taps on it are only tracked and
        // do nothing else.
        mBinding?.contentLayout?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Repeated taps are filtered by NoDoubleClickListener; apart from that, confirm just
        // dismisses, like the close button.
        mBinding?.btnConfirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                safeDismiss()
            }
        })
    }


    private fun safeDismiss() {
        // Skips dismissing when the fragment is detached or FragmentGuard reports it unsafe, so
        // the callback does not fire in that case.
        if (!isAdded || !FragmentGuard.isSafeToDismiss(this)) {
            return
        }
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        callback?.invoke(0)
    }

    companion object {
        fun newInstance(
            title: String,
            titleCn: String,
            newUserExposure: NewUserExposure?,
            callback: (Int) -> Unit
        ): NewUserExposureDialog {
            return NewUserExposureDialog().apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putSerializable("new_user_exposure", newUserExposure)
                    putString("title", title)
                    putString("titleCn", titleCn)
                }
                this.callback = callback
            }
        }
    }
}
