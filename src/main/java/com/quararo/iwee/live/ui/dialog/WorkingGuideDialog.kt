/*
 * Shows a full-screen bottom dialog built through newInstance, which stores isSetting in the
 * arguments and keeps the callback in a field. onViewCreated sizes the root to the host screen
 * before wiring clicks, and the close control and iconOne both dismiss through safeDismiss.
 */
package com.quararo.iwee.live.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quararo.iwee.live.live.databinding.FragmentHomeBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseBottomDialogFragment
import app.media.FragmentBackHelper
import app.util.ScreenUtils

class WorkingGuideDialog : BaseBottomDialogFragment() {
    /**
     * Exists only between onCreateView and onDestroyView; clearing it there makes the next view
     * creation inflate a fresh binding.
     */
    private var mBinding: FragmentHomeBinding? = null
    private var callback: ((Boolean?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentHomeBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initListener()
    }

    private fun initTheme() {
        // Full-screen root: size the root view to the screen of the host activity
        mBinding?.root?.layoutParams?.width = activity?.let { ScreenUtils.getScreenWidth(it) }!!
        mBinding?.root?.layoutParams?.height = activity?.let { ScreenUtils.getScreenHeight(it) }!!
    }

    private fun initListener() {
        mBinding?.apply {
            closeButton.setOnClickListener {
                safeDismiss()
            }
            helpButton.setOnClickListener {
            }
            // iconOne is read straight from the binding and closes the dialog through
            // onNoDoubleClick, not a plain click lambda.
            iconOne.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    safeDismiss()
                }
            })
        }
    }

    private fun safeDismiss() {
        // Skips the dismiss when the fragment is detached or FragmentBackHelper rejects its state;
        // dismissAllowingStateLoss permits it after state saving.
        if (this@WorkingGuideDialog.isAdded && FragmentBackHelper.isOperationalState(this@WorkingGuideDialog)) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "PermissionGuideDialog"
        fun newInstance(isSetting: Boolean? = false, callback: (Boolean?) -> Unit): WorkingGuideDialog {
            val fragment = WorkingGuideDialog()
            val args = Bundle()
            // A null isSetting is stored as false, so the argument is always a real boolean.
            args.putBoolean("isSetting", isSetting ?: false)
            fragment.arguments = args
            // The callback is held only in this field, not in the arguments bundle.
            fragment.callback = callback
            return fragment
        }
    }
}
