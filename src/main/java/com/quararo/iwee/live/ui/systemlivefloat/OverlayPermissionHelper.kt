package com.quararo.iwee.live.ui.systemlivefloat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Asks for the "display over other apps" permission by opening the system settings page of this
 * app. The callback gets true when the settings page was opened, false when it could not be, so
 * the caller falls back to the in-app small window.
 */
object OverlayPermissionHelper {

    fun requestOverlayPermission(activity: Activity?, callback: (Boolean) -> Unit) {
        if (activity == null) {
            callback(false)
            return
        }
        val opened = try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
        callback(opened)
    }
}
