/*
 * Shows a full-screen confirmation popup and reports the user's choice as true or false through a
 * callback given to newInstance. The callback lives only in a field, not in the arguments, so an
 * instance the system recreates on its own has no callback and its buttons just dismiss. The
 * fragment registers on the event bus in onCreate and unregisters in onDestroy, so an
 * EventDismissDialog posted at any time in between closes it on the main thread. After the view is
 * inflated, onViewCreated sizes the root to the screen and wires the buttons.
 */
package com.live.api.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.live.api.databinding.OpenAutoCallMatchDialogBinding
import app.event.EventBusHelper
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.garsavo.event.EventDismissDialog
import app.util.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenAutoCallMatchDialog : DialogFragment() {
    val TAG: String = this.javaClass.simpleName

    private var mContext: Context? = null

    // Invoked with true when the user confirms, false when the user declines
    private var callback: ((Boolean) -> Unit)? = null

    private var mBinding: OpenAutoCallMatchDialogBinding? = null

    companion object {
        fun newInstance(callback: ((Boolean) -> Unit)?): OpenAutoCallMatchDialog {
            // The callback is set on the new instance directly, so it survives only as long as
            // this object does.
            return OpenAutoCallMatchDialog().apply { this.callback = callback }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the whole fragment lifetime, not only the view's, so closeDialog may
        // run while no view exists.
        EventBusHelper.register(this)

        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Back press closes without invoking the callback, the same as the close button.
                dismissAllowingStateLoss()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // A transparent window background lets only the inflated layout's own drawing
                // show.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // onDestroyView clears the binding, so a fresh layout is inflated each time the view is
        // recreated.
        if (mBinding == null) {
            mBinding = OpenAutoCallMatchDialogBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, the mBinding?.apply and mBinding?.root calls become no-ops.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
    }

    private fun initListener() {
        mBinding?.apply {
            closeButton.setOnClickListener {
                // The close button reports nothing, so the caller receives neither true nor false.
                dismissAllowingStateLoss()
            }

            cancelButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Dismissal is requested first; dismissAllowingStateLoss does not throw if the
                    // host state was already saved.
                    dismissAllowingStateLoss()
                    callback?.invoke(false)
                }
            })
            confirmButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    callback?.invoke(true)
                }
            })
        }
    }

    private fun initTheme() {
        val width = ScreenUtils.screenWidth
        val height = ScreenUtils.getScreenHeight()
        // If the root has no layout params yet, these safe calls leave its size unchanged.
        mBinding?.root?.layoutParams?.width = width
        mBinding?.root?.layoutParams?.height = height
    }

    private fun initView() {
        initListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(event: EventDismissDialog) {
        // Skipping when not added avoids dismissing a fragment that is no longer attached.
        if (isAdded) dismissAllowingStateLoss()
    }
}
