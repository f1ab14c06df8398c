/*
 * Asks the user to upload an avatar in a 280dp-wide dialog that ignores outside taps. The buttons,
 * the dialog's cancel listener and the back listener all route through exit(). exit() dismisses
 * only while the fragment is added and FragmentBackHelper reports an operational state. The upload
 * button then runs mOnUploadAction, which the caller sets.
 */
package com.member.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.member.databinding.DialogUploadAvatarBinding
import app.media.FragmentBackHelper
import app.util.dpToPx
import com.core.uikit.containers.BaseDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener

class UploadAvatarDialog: BaseDialogFragment() {

    companion object

    /**
     * Set by the caller before the button is tapped. If it is null, tapping upload only closes the
     * dialog.
     */
    var mOnUploadAction: (() -> Unit)? = null

    private fun exit() {
        // Dismissal is skipped when the fragment is detached or FragmentBackHelper reports it is
        // not operational, so a late tap does nothing.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private var _binding: DialogUploadAvatarBinding? = null

    private fun initView() {
        // The width is fixed at 280dp and the height follows the content.
        dialog?.window?.setLayout(280.dpToPx(), FrameLayout.LayoutParams.WRAP_CONTENT)
        dialog?.setOnCancelListener { exit() }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        _binding?.uploadButton?.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                exit()
                // Runs after exit() whether or not the dismissal actually happened.
                mOnUploadAction?.invoke()
            }
        })

        _binding?.cancelButton?.setOnClickListener(object: NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                exit()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_binding == null) {
            _binding = DialogUploadAvatarBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses also go through exit(), because the dialog itself is set not cancelable.
        setOnBackListener {
            exit()
        }
    }
}
