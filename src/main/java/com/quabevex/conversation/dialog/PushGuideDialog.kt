/*
 * Shows a prompt asking the user to turn on push notifications, and it cannot be closed by tapping
 * outside it. onCreateView inflates the binding once and calls initView, which wires the click
 * handlers. The close icon only dismisses the dialog. The status text dismisses the dialog and
 * then, on Android 13 and later, requests the notification permission: a grant is tracked as an
 * event and a refusal opens the notification settings. On older versions it goes straight to the
 * settings.
 */
package com.quabevex.conversation.dialog

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import msg.msg_api.databinding.ItemFeedBinding
import app.image.ImageLoader
import app.analytics.MessageTracker
import app.media.FragmentBackHelper
import app.session.UserManager
import app.notification.NotificationHelper
import app.permission.PermissionHelper
import com.core.common.utils.setOnClick
import com.core.uikit.containers.BaseDialogFragment
import res.DrawableRes

class PushGuideDialog : BaseDialogFragment() {
    /**
     * Stays null until the first onCreateView, so every access uses a safe call.
     */
    private var _binding: ItemFeedBinding? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    private fun closeDialog() {
        // Dismisses only while attached and while isOperationalState reports true;
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is
        // saved.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        val userId = UserManager.getUserId()
        // When a user id exists, the group view is hidden and the id is handed to ImageLoader with
        // a placeholder drawable.
        if (userId != null) {
            _binding?.group?.visibility = View.GONE
            ImageLoader.loadImageUrl(_binding?.avatarImage, userId, DrawableRes.placeholder)
        }

        _binding?.rightIcon?.setOnClick {
            closeDialog()
        }

        _binding?.statusText?.setOnClick {
            closeDialog()
            // The dialog is dismissed before the permission flow starts; if context is already
            // null, nothing further happens.
            context?.let { context ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU),
                    // which is why older devices take the settings branch below.
                    PermissionHelper.requestPermission(context, arrayOf(Manifest.permission.POST_NOTIFICATIONS), showDialog = false, callback = { isSuccess, _ ->
                        if (isSuccess) {
                            MessageTracker.trackCustomEvent("push_permission_status") {
                                it.putBoolean("push_is_accessible", true)
                                // The backslash escapes Kotlin's string template, so the key is
                                // sent literally with a leading dollar sign.
                                it.putBoolean("\$is_login_id", true)
                            }
                        } else {
                            NotificationHelper.openNotificationSettings(context)
                        }
                    })
                } else {
                    NotificationHelper.openNotificationSettings(context)
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating and wiring happen only on the first call; a repeated onCreateView returns the
        // same view tree with its listeners already set.
        if (_binding == null) {
            _binding = ItemFeedBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    companion object {
        const val TAG = "PushGuideDialog"

        fun newInstance(): PushGuideDialog {
            return PushGuideDialog()
        }
    }
}
