/*
 * Base class for bottom sheets. onCreateDialog builds an anonymous BottomSheetDialog that hands
 * back presses to an optional callback, sets the bottomSheetIn window animation and a transparent
 * window background, and calls the real show only when FragmentBackHelper reports the host
 * fragment operational. The draggable and hideable flags are read once, when that dialog is built,
 * so their setters must be called before it is created. The lifecycle overrides call super first
 * and then report the event to FragmentTrackHelper.
 */
package com.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.media.FragmentBackHelper
import res.AnimRes
import com.core.common.utils.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment(), AutoTrackable {
    /**
     * When set, this replaces the dialog's default back handling, so the dialog stays open unless
     * the callback dismisses it.
     */
    var mOnBackCallback: (() -> Unit)? = null
    /**
     * The default of false stops the user from dragging the sheet.
     */
    private var isDraggable = false

    /**
     * The default of false stops the sheet from being hidden by dragging.
     */
    private var isHideable = false


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {

            override fun onBackPressed() {
                if (mOnBackCallback != null) {
                    AppContextHolder.instance.recordBackTime(System.currentTimeMillis())
                    mOnBackCallback?.invoke()
                } else {

                    super.onBackPressed()
                }
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(AnimRes.bottomSheetIn)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            override fun show() {
                // When the host fragment is not operational, the dialog is not shown, but the show
                // is still reported to DialogTrackHelper.
                if (FragmentBackHelper.isOperationalState(this@BaseBottomDialogFragment)) {
                    super.show()
                    DialogTrackHelper.trackDialogShow(this)
                } else {
                    DialogTrackHelper.trackDialogShow(this)
                }
            }
        }.apply {
            // These run inside onCreateDialog, so later calls to setDraggable or setHideable do
            // not change a dialog that already exists. STATE_EXPANDED opens the sheet fully
            // instead of at its peek height.
            behavior.isDraggable = isDraggable
            behavior.isHideable = isHideable
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    open fun setOnBackListener(callback: () -> Unit) {
        this.mOnBackCallback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still set at this point, so detaching it leaves the same instance free to be
        // added to another container. A null view or a parent that is not a ViewGroup is skipped.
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


    fun setDraggable(draggable: Boolean) {
        this.isDraggable = draggable
    }

    fun setHideable(hideable: Boolean) {
        this.isHideable = hideable
    }


}
