/*
 * Base for a bottom sheet dialog fragment. onCreateDialog builds a BottomSheetDialog with the
 * bottom-dialog animation, a transparent background and dark status bar icons, applies the
 * draggable and hideable flags and opens the sheet expanded. Both flags default to true here and
 * are read only when the dialog is built, so the setters must be called before that. Lifecycle
 * callbacks are forwarded to the Sensors Analytics track helpers, and a back callback replaces the
 * default back dismissal. It does not resize the view or check the fragment's state before
 * showing.
 */
package com.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.core.common.utils.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import res.WindowAnimations

 abstract class LiveBaseBottomDialogFragment : BottomSheetDialogFragment(), AutoTrackable {

    /**
     * By default the user can drag the sheet and swipe it away; changes made after onCreateDialog
     * do not reach an existing dialog.
     */
    private var isDraggable = true
    private var isHideable = true
    /**
     * Private, so setOnBackListener is the only way to set it; null keeps the default back
     * dismissal.
     */
    private var mOnBackCallback: (() -> Unit)? = null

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

    /**
     * theme comes from DialogFragment.getTheme, so a subclass that overrides it changes the style
     * of this dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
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


            // On API 23 (M) and above, onCreate also adds the light status bar flag to the decor
            // view's system UI visibility. Below that level, the status bar is left as it is.
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(WindowAnimations.bottomDialog)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 修改状态栏字体颜色为深色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // OR sets the flag, so status bar icons stay dark even if the window
                    // already had them dark.
                    window?.decorView?.let { decorView ->
                        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }

            }


            @SensorsDataInstrumented
            override fun show() {
                // Shows unconditionally and then reports the show.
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
        // The view is detached from a ViewGroup parent if it still has one after the framework
        // teardown.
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
        // There is no sizing step here, so the view keeps the size its layout gives it.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    /**
     * 设置底边框可否拖动
     */
    fun setDraggable(isDraggable: Boolean) {
        // The value is only stored here; it takes effect on the next dialog built by
        // onCreateDialog.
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
