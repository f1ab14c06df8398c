/*
 * Base for a full-screen dialog fragment built on a plain Dialog. onCreateDialog sets an optional
 * open animation and a transparent window background, onViewCreated sizes the binding root from
 * the display metrics, and the lifecycle callbacks are forwarded to the Sensors Analytics track
 * helpers. A back callback, when set, replaces the default back dismissal. show is wrapped so that
 * any exception from DialogFragment.show is swallowed, and subclasses provide the view through
 * getBinding.
 */
package com.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.core.common.utils.AppContextHolder
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.media.FragmentBackHelper
import res.WindowAnimations

abstract class BaseFullScreenDialogFragment : DialogFragment(), AutoTrackable {

    /**
     * When non-null, back presses run this callback instead of the default dismissal. It can be
     * set directly or through setOnBackListener.
     */
    var mOnBackCallback: (() -> Unit)? = null

    /**
     * Read in the dialog's onCreate, so setShowAnim only takes effect if it is called before the
     * dialog is first created.
     */
    private var mIsShowAnim = true

    /**
     * With no activity, the metrics keep their zero defaults, so width and height are both set to
     * 0. Nothing is assigned when the binding, its root or the root's layout params are null.
     */
    private fun initTheme() {
        //设置弹框拉起区域。
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        this.getBinding()?.root?.layoutParams?.width = displayMetrics.widthPixels
        this.getBinding()?.root?.layoutParams?.height = displayMetrics.heightPixels
    }

    /**
     * These overrides only return the AutoTrackable defaults for subclasses to override.
     */
    override fun autoTrackExpose(): Boolean {
        return super.autoTrackExpose()
    }

    override fun autoTrackExposeDuration(): Boolean {
        return super.autoTrackExposeDuration()
    }

    override fun getCnTitle(): String? {
        return super.getCnTitle()
    }

    override fun getName(): String? {
        return super.getName()
    }

    override fun getPointMemberId(): String? {
        return super.getPointMemberId()
    }

    override fun getPointMomentId(): Int? {
        return super.getPointMomentId()
    }

    override fun getPointRelationshipId(): String? {
        return super.getPointRelationshipId()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireActivity(), theme) {

            override fun onBackPressed() {
                // With a callback, this records the press time through AppContextHolder and runs
                // the callback; the dialog stays open unless the callback closes it.
                if (mOnBackCallback != null) {
                    AppContextHolder.setBackPressTime(System.currentTimeMillis())
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // When mIsShowAnim is false, no window animation is set here.
                if (mIsShowAnim) {
                    window?.setWindowAnimations(WindowAnimations.fullScreenDialog)
                }
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            @SensorsDataInstrumented
            override fun show() {
                // When the fragment is not in an operational state, the show is tracked but the
                // dialog is not displayed.
                if (!FragmentBackHelper.isOperationalState(this@BaseFullScreenDialogFragment)){
                    DialogTrackHelper.trackDialogShow(this)
                    return
                }
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }

        }
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached from a ViewGroup parent if it still has one after the framework
        // teardown.
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }


    /**
     * Any Exception thrown by DialogFragment.show is caught and dropped, so the caller gets no
     * sign that the dialog was not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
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
        initTheme()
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

    fun setShowAnim(isShowAnim: Boolean) {
        this.mIsShowAnim = isShowAnim
    }

    abstract fun getBinding(): ViewBinding?


}
