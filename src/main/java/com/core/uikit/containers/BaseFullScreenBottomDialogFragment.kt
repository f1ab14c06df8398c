/*
 * Base for a full-screen bottom sheet dialog fragment. onCreateDialog builds a BottomSheetDialog,
 * applies the draggable and hideable flags to its behavior and opens it expanded. onViewCreated
 * sizes the binding root to the screen, and the lifecycle callbacks are forwarded to the Sensors
 * Analytics track helpers. Both flags default to false and are read only when the dialog is built,
 * so setDraggable and setHideable must be called before that. A back callback, when set, takes
 * over the back key from the default dismissal, and subclasses supply the view through getBinding.
 */
package com.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.core.common.utils.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import res.WindowAnimations

abstract class BaseFullScreenBottomDialogFragment : BottomSheetDialogFragment(), AutoTrackable {

    /**
     * Read once in onCreateDialog, so a later change does not reach a dialog that already exists.
     */
    private var isDraggable = false
    private var isHideable = false
    /**
     * When non-null, back presses go to this callback instead of closing the dialog. It is public,
     * so it can also be set directly without going through setOnBackListener.
     */
    var mOnBackCallback: (() -> Unit)? = null

    /**
     * Called from onViewCreated to size the root to the screen. It returns early when there is no
     * activity. Nothing is assigned when the binding, its root or the root's layout params are
     * null.
     */
    private fun initTheme() {
        //设置弹框拉起区域。
        val layoutParams = this.getBinding()?.root?.layoutParams
        layoutParams?.width = ScreenUtils.getScreenWidth(activity ?: return)
        this.getBinding()?.root?.layoutParams?.height = ScreenUtils.getScreenHeight(activity ?: return)
    }

    /**
     * The AutoTrackable overrides below only return the interface defaults; a subclass overrides
     * them to report its own values.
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
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            // With a callback, this records the press time through AppContextHolder and runs the
            // callback. The dialog stays open unless the callback closes it.
            override fun onBackPressed() {
                if (mOnBackCallback != null) {
                    AppContextHolder.setBackPressTime(System.currentTimeMillis())
                    mOnBackCallback?.invoke()
                } else {
                    super.onBackPressed()
                }
            }


            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(WindowAnimations.bottomDialog)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            @SensorsDataInstrumented
            override fun show() {
                // When FragmentBackHelper reports that the fragment is not in an operational
                // state, the show is still tracked but the dialog is not displayed.
                if (!FragmentBackHelper.isOperationalState(this@BaseFullScreenBottomDialogFragment)) {
                    DialogTrackHelper.trackDialogShow(this)
                    return
                }
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }
        }

        //弹框状态设置
        dialog.behavior.isDraggable = isDraggable
        dialog.behavior.isHideable = isHideable
        // Expanded state opens the sheet at full height rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After the framework tears the view down, the view is removed from its parent if that
        // parent is a ViewGroup. A missing parent, or one of any other type, is left alone.
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Each tracked lifecycle callback runs the framework method first and then reports the event
     * to FragmentTrackHelper.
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
        // The root is sized before the view creation is reported to the tracker.
        initTheme()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    abstract fun getBinding(): ViewBinding?

    /**
     * 设置底边框可否拖动
     */
    fun setDraggable(isDraggable: Boolean) {
        this.isDraggable = isDraggable
    }

    /**
     * 设置弹框可否隐藏
     */
    fun setHideable(isHideable: Boolean) {
        this.isHideable = isHideable
    }

    /**
     * 设置 返回
     */
    open fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }


}
