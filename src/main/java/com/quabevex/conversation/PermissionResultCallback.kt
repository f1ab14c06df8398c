package com.quabevex.conversation

import android.content.Context
import app.notification.NotificationHelper

class PermissionResultCallback(private val context: Context) :
    (Boolean, Any?) -> Unit {
    /**
     * Opens notification settings only when permission was refused; the second argument is
     * ignored.
     */
    override fun invoke(p1: Boolean, p2: Any?) {
        if (!p1) NotificationHelper.openNotificationSettings(context)
    }
}
