/*
 * Base class for centered dialogs. onCreateDialog builds an anonymous Dialog that hands back
 * presses to an optional callback, picks a window animation from two flags, clears the window
 * background and calls the real show only when FragmentBackHelper reports the host fragment
 * operational. The values stored by the setters are read when that dialog is built, so they must
 * be set before it is created. The lifecycle overrides call super and then report to
 * FragmentTrackHelper.
 */
package com.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.media.FragmentBackHelper
import res.AnimRes
import com.core.common.utils.AppContextHolder
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

abstract class BaseDialogFragment : DialogFragment(), AutoTrackable {
    private var mOnlyShowInAnim = false

    private var mIsShowAnim = true

    var mOnBackCallback: (() -> Unit)? = null
    private var mCancelOnTouchOutSide = true

    /**
     * Any exception from committing the show, such as an IllegalStateException after state has
     * been saved, is discarded, so the caller gets no signal that nothing appeared.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {

        }
    }


    fun setCanceledOnTouchOutside(cancelOnTouchOutSide: Boolean) {
        this.mCancelOnTouchOutSide = cancelOnTouchOutSide
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (mOnBackCallback != null) {
                    // The back time is recorded only on the callback path, and before the callback
                    // runs.
                    AppContextHolder.instance.recordBackTime(System.currentTimeMillis())
                    mOnBackCallback?.invoke()
                } else {

                    super.onBackPressed()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Order matters here. dialogOnlyIn is set second, so it wins when both flags are
                // true, for example after setOnlyAnimIn(true) followed by setShowAnim(true). With
                // both flags false, no animation is set here and the theme's default applies.
                if (mIsShowAnim) {
                    window?.setWindowAnimations(AnimRes.dialogIn)
                }

                if (mOnlyShowInAnim) {
                    window?.setWindowAnimations(AnimRes.dialogOnlyIn)
                }
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            override fun show() {
                if (FragmentBackHelper.isOperationalState(this@BaseDialogFragment)) {
                    super.show()
                    DialogTrackHelper.trackDialogShow(this)
                } else {
                    DialogTrackHelper.trackDialogShow(this)
                }
            }
        }.apply {
            // Inside apply the receiver is the Dialog, so this calls
            // Dialog.setCanceledOnTouchOutside with the stored flag, not the fragment's own setter
            // of the same name.
            setCanceledOnTouchOutside(mCancelOnTouchOutSide)
        }
    }


    open fun setOnBackListener(callback: () -> Unit) {
        this.mOnBackCallback = callback
    }

    fun setShowAnim(isShowAnim: Boolean) {
        this.mIsShowAnim = isShowAnim
    }


    /**
     * This always turns the regular animation off, so setOnlyAnimIn(false) leaves the dialog with
     * no custom animation at all.
     */
    fun setOnlyAnimIn(isAnim: Boolean) {
        setShowAnim(false)
        mOnlyShowInAnim = isAnim
    }


    /**
     * The view is still set here, so detaching it from its parent lets the same instance be added
     * elsewhere. A null view is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val parent = view?.parent
        val parentViewGroup = if (parent is ViewGroup) parent else null
        parentViewGroup?.removeView(view)
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }


    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }


    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


}
