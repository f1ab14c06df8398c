/*
 * Permission result handler that opens the notification settings screen only when permission was
 * denied. The data argument is ignored.
 */
package com.quabevex.conversation

import android.content.Context
import app.notification.NotificationHelper

class PermissionResultCallback(private val context: Context) :
    (Boolean, Any?) -> Unit {
    override fun invoke(granted: Boolean, data: Any?) {
        if (!granted) NotificationHelper.openNotificationSettings(context)
    }
}
