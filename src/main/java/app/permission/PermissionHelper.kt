/*
 * Requests runtime permissions through PermissionConfig and reports the result to a callback. On
 * denial it can also offer a dialog that sends the user to the matching settings screen.
 * requestPermission is the single entry point, and requestPermissions, request and
 * showPermissionDialog all forward to it. On denial it logs each permission, tracks microphone and
 * camera refusals, and calls the callback with false before it builds any dialog. The object holds
 * one shared dialog reference, which showDialogIfNeeded sets and the dismiss listener clears, so
 * no second reminder dialog opens while one is showing.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import app.analytics.EventTracker
import app.log.SharedLogger
import app.member.CardStrings
import app.notification.NotificationHelper
import permission.PermissionConfig
import app.util.ContextUtils
import com.core.common.utils.AppContextHolder
import com.core.uikit.component.UiKitTextHintDialog
import java.util.Locale

object PermissionHelper {
    /**
     * The reminder dialog this object currently owns. It is replaced only when it is no longer
     * showing, and it is reset to null when that same instance is dismissed.
     */
    private var dialog: UiKitTextHintDialog? = null
    /**
     * Reset to false at the start of every request, then set by whichever result handler runs.
     */
    private var granted = false

    fun requestPermission(
        context: Context?,
        permissions: Array<String>,
        type: Int? = null,
        showDialog: Boolean = true,
        callback: ((granted: Boolean, client: Any?) -> Unit)?,
    ) {
        granted = false
        // The request runs against the application context from AppContextHolder. The caller's
        // context is used only to build the denial dialog.
        PermissionConfig.getInstance().requestPermission(AppContextHolder.getContext(), permissions) {
            onGranted {
                granted = true

                SharedLogger.d("PermissionHelper", "request permission : permission granted")

                callback?.invoke(true, null)
            }
            onDenied { deniedList ->
                granted = false
                // Only RECORD_AUDIO and CAMERA produce a tracking event, both through
                // trackMicError with type passed as activityId. Any other denied permission is
                // only logged.
                deniedList.forEach { permission ->
                    SharedLogger.d("PermissionHelper", "request permission : permission denied $permission")

                    when (permission) {
                        Manifest.permission.RECORD_AUDIO -> {
                            EventTracker.trackMicError(
                                scene = "",
                                audioCategory = "",
                                errorInfo = "no_voice_permission",
                                roomId = "",
                                activityId = type
                            )
                        }

                        Manifest.permission.CAMERA -> {
                            EventTracker.trackMicError(
                                scene = "",
                                audioCategory = "",
                                errorInfo = "no_camera_permission",
                                roomId = "",
                                activityId = type
                            )
                        }
                    }
                }
                // The callback hears the denial before any dialog appears, and it still hears it
                // when showDialog is false or context is null.
                callback?.invoke(false, null)

                if (showDialog) {
                    if (context != null) {
                        // The full requested array is passed here, and createPermissionDialog
                        // drops the permissions that are already granted.
                        showDialogIfNeeded(context, permissions)
                    }
                }
            }
        }
    }

    // The other names the callers use for the same request.
    fun requestPermissions(
        context: Context?, permissions: Array<String>, type: Int? = null, showGuide: Boolean = true,
        callback: ((granted: Boolean, client: Any?) -> Unit)?,
    ) = requestPermission(context, permissions, type, showGuide, callback)

    /**
     * Unlike requestPermissions, this function and showPermissionDialog give the caller no choice:
     * the dialog is always offered on denial.
     */
    fun request(context: Context?, permissions: Array<String>, type: Int? = null, callback: ((granted: Boolean, client: Any?) -> Unit)?) =
        requestPermission(context, permissions, type, true, callback)

    fun showPermissionDialog(context: Context?, permissions: Array<String>, type: Int? = null, callback: ((granted: Boolean, client: Any?) -> Unit)?) =
        requestPermission(context, permissions, type, true, callback)

    /**
     * Returns null for an invalid context or for a null or empty array, and in that case no dialog
     * is shown.
     */
    private fun createPermissionDialog(context: Context, permissions: Array<String>?): UiKitTextHintDialog? {
        if (!ContextUtils.isContextValid(context)) return null
        SharedLogger.d("PermissionHelper", "createPermissionDialog :: permissions size = ${permissions?.size}")

        if (permissions.isNullOrEmpty()) return null

        val title = context.getString(CardStrings.permission_settings_reminder)

        val realPermissions = mutableListOf<String>()

        for (permission in permissions) {
            val currentApiVersion = Build.VERSION.SDK_INT
            SharedLogger.d("PermissionHelper", "createPermissionDialog :: OnShowListener -> onShow :: SDK_INT = $currentApiVersion")

            // Below API 23 (M) there are no runtime grants to check, so every requested permission
            // is listed.
            if (currentApiVersion < Build.VERSION_CODES.M) {
                realPermissions.add(permission)
                continue
            }

            val checkResult = ContextCompat.checkSelfPermission(context, permission)
            SharedLogger.d("PermissionHelper", "createPermissionDialog :: OnShowListener -> onShow :: checkResult = $checkResult, permission = $permission")

            if (checkResult != PackageManager.PERMISSION_GRANTED)
                realPermissions.add(permission)
        }

        // Names are joined with "、" before each one except the first, so [Camera, Microphone]
        // gives "Camera、Microphone". The last-index branch yields the same text as the else
        // branch. When no ungranted permission is left, the content stays empty.
        val content = PermissionConfig.getInstance().getPermissionNames(realPermissions).let { permissionData ->
            if (permissionData.isNotEmpty()) {
                val maxIndex = permissionData.lastIndex
                permissionData.indices.joinToString(separator = "") { index ->
                    val item = permissionData[index]
                    SharedLogger.d("PermissionHelper", "createPermissionDialog :: OnShowListener -> onShow :: maxIndex = $maxIndex, index = $index, permissionName = $item")
                    when (index) {
                        0 -> item
                        maxIndex -> "、$item"
                        else -> "、$item"
                    }
                }
            } else ""
        }

        // The joined names fill both format arguments of permission_tips.
        val message = context.getString(CardStrings.permission_tips, content, content)
        val negative = context.getString(CardStrings.dialog_cancel)
        val positive = context.getString(CardStrings.member_head_to_settings)

        return UiKitTextHintDialog(context)
            .setTitleText(title)
            .setContentText(message)
            .setNegativeText(negative)
            .setPositiveText(positive)
            .setOnClickListener(object : UiKitTextHintDialog.OnClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    when {
                        // Branch order matters here: a request that contains POST_NOTIFICATIONS
                        // opens notification settings, even on a device that matches the brand
                        // check below.
                        permissions.contains(Manifest.permission.POST_NOTIFICATIONS) -> {
                            NotificationHelper.openNotificationSettings(context)
                        }

                        // vivo devices go straight to the app details screen
                        Build.BRAND.lowercase(Locale.getDefault()).contains("vivo") -> {
                            // The brand is lowercased before the substring check, so any casing
                            // matches. FLAG_ACTIVITY_NEW_TASK lets the details screen start even
                            // when context is not an Activity.
                            val intent = Intent().apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                            context.startActivity(intent)
                        }

                        else -> PermissionConfig.getInstance().openAppSettings(context)
                    }
                }

                override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
                }
            })
            .apply { setOnShowListener { onDialogShown(it) } }
            .apply { setOnDismissListener { onDialogDismissed(it) } }
    }

    private fun showDialogIfNeeded(context: Context, permissions: Array<String>?) {
        System.currentTimeMillis()

        // A dialog that is still showing blocks a new one, so repeated denials do not stack
        // dialogs. If createPermissionDialog returns null, show is skipped.
        if (dialog?.isShowing != true) {
            dialog = createPermissionDialog(context, permissions)
            dialog?.show()
        }
    }

    fun onDialogShown(di: DialogInterface) {
    }

    fun onDialogDismissed(di: DialogInterface) {
        // The identity check keeps a newer dialog's reference when the dismiss of an older
        // instance arrives.
        if (di === dialog) dialog = null
    }

}
