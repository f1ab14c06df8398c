/*
 * A bottom-sheet filter with two choices, "both" and "female", kept in mPosition as 1 or 2 and
 * stored as a string under the preference key "save_gender". On view creation, initView turns the
 * stored value into a position, draws the selection and wires the listeners. Option taps only
 * change mPosition and redraw, and nothing is saved until confirm. Confirm writes the string, sets
 * AppStateManager.shouldRefreshLiveInAct, calls the callback and dismisses. The blurry-window flag
 * is turned on in onCreate and off in onDestroyView.
 */
package com.quararo.iwee.live.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.common.utils.AppContextHolder
import com.quararo.iwee.live.live.databinding.DialogFilterGenderBinding
import com.core.common.event.EventCloseDialogSuccess
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseBottomDialogFragment
import com.quararo.iwee.live.live.R
import app.event.EventBusHelper
import guard.FragmentGuard
import appstate.AppStateManager
import preference.PreferenceStore

class FilterGenderDialog : BaseBottomDialogFragment(){

    /**
     * Non-null only between onCreateView and onDestroyView, and every use goes through ?.let, so
     * calls made after the view is torn down do nothing.
     */
    private var mBinding: DialogFilterGenderBinding? = null
    private var callback: ((Boolean) -> Unit)? = null
    private val TAG: String = FilterGenderDialog::class.java.simpleName

    init {
        setDraggable(true)
        setHideable(true)
    }

    fun getTAG(): String = TAG

    companion object {
        /**
         * The callback is set only here. An instance made by the plain constructor has none, and
         * confirming then only saves and dismisses.
         */
        fun createWithCallback(callback: (Boolean) -> Unit) : FilterGenderDialog {
            return FilterGenderDialog().also {
                it.callback = callback
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with setShowBlurryWindow(false) in onDestroyView.
        AppStateManager.setShowBlurryWindow(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        if (mBinding == null) {
            mBinding = DialogFilterGenderBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppStateManager.setShowBlurryWindow(false)
        // Posted on every view teardown, whether the user confirmed or just closed the sheet.
        EventBusHelper.post(EventCloseDialogSuccess("FilterGenderDialog"))
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * -1 until initView runs, then 1 for "both" or 2 for "female".
     */
    private var mPosition = -1
    private fun initView() {
        mBinding?.let {
            val preGender = PreferenceStore.getInstance().getString("save_gender")
            // A stored "female" gives 2. A stored "both", any other string or a missing value
            // gives 1.
            mPosition = if (preGender == "female") 2 else 1
            showGenderChecked()
        }
        initListener()
    }

    private fun initListener() {
        mBinding?.let {
            it.closeButton.setOnClickListener {
                safeDismiss()
            }
            // Consume clicks on the content so they are not handled by the dialog behind it
            it.contentLayout.setOnClickListener {}
            it.bothOption.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Skips the redraw when the tapped option is already selected.
                    if (mPosition == 1) return
                    mPosition = 1
                    showGenderChecked()
                }
            })
            it.femaleOption.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (mPosition == 2) return
                    mPosition = 2
                    showGenderChecked()
                }
            })
            it.confirmButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // After initView, mPosition is only ever 1 or 2, so every value other than 1
                    // saves "female".
                    checked(if (mPosition == 1) "both" else "female")
                }
            })
        }
    }

    private fun checked(gender:String){
        PreferenceStore.getInstance().putString("save_gender", gender)
        // The flag is set before the callback runs, so the callback already sees it.
        AppStateManager.shouldRefreshLiveInAct = true
        // The callback always gets true and runs before the dismiss.
        callback?.invoke(true)
        safeDismiss()
    }

    /**
     * Gives the selected option the stroked background and a visible check mark, and the other
     * option the plain background with its check hidden. Any value other than 2, including -1,
     * draws "both" as selected.
     */
    private fun showGenderChecked() {
        mBinding?.let {
            if (mPosition == 2) {
                it.femaleOption.background = AppContextHolder.getAppContext().getDrawable(R.drawable.live_bg_stroke_color_71ca6b)
                it.femaleCheck.visibility = View.VISIBLE
                it.bothOption.background = AppContextHolder.getAppContext().getDrawable(R.drawable.live_bg_color_ecf1fb)
                it.bothCheck.visibility = View.GONE
            } else {
                it.bothOption.background = AppContextHolder.getAppContext().getDrawable(R.drawable.live_bg_stroke_color_71ca6b)
                it.bothCheck.visibility = View.VISIBLE
                it.femaleOption.background = AppContextHolder.getAppContext().getDrawable(R.drawable.live_bg_color_ecf1fb)
                it.femaleCheck.visibility = View.GONE
            }
        }
    }

    private fun safeDismiss() {
        // If the fragment is not added or the guard fails, nothing happens and the sheet stays
        // open. dismissAllowingStateLoss still dismisses after the state has been saved.
        if (isAdded && FragmentGuard.isSafe(this)) {
            dismissAllowingStateLoss()
        }
    }

}
