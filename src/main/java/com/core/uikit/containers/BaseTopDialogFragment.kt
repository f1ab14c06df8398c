/*
 * Base for a dialog fragment shown from the top. onCreateDialog builds a plain Dialog with the
 * top-dialog window animation and a transparent background. The lifecycle callbacks are forwarded
 * to the Sensors Analytics track helpers after the framework call. Unlike the full-screen bases,
 * it does not size the view or check the fragment's state before showing, and it keeps the
 * AutoTrackable defaults. A back callback set through setOnBackListener replaces the default back
 * dismissal.
 */
package com.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.core.common.utils.AppContextHolder
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import res.WindowAnimations

abstract class BaseTopDialogFragment : DialogFragment(), AutoTrackable {

    /**
     * Private, so setOnBackListener is the only way to set it; null keeps the normal back
     * behaviour.
     */
    private var mOnBackCallback: (() -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireActivity(), theme) {

            override fun onBackPressed() {
                // With a callback, this records the press time through AppContextHolder and runs
                // the callback instead of closing the dialog.
                if (mOnBackCallback != null) {
                    AppContextHolder.setBackPressTime(System.currentTimeMillis())
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(WindowAnimations.topDialog)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            @SensorsDataInstrumented
            override fun show() {
                // Shows unconditionally and then reports the show.
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }

        }
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached from a ViewGroup parent if it still has one.
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Each tracked callback runs the framework method first and then reports to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)

    }


    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * 设置 返回
     */
    open fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }


}
