/*
 * Hides the soft keyboard of the current foreground activity on click, and does nothing when there
 * is no current activity.
 */
package com.zaldanor.home.dialog

import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener
import app.util.KeyboardUtils
import lifecycle.ActivityTracker

class HideKeyboardClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val activity = ActivityTracker.currentActivity() ?: return
        KeyboardUtils.hideKeyboard(activity, null)
    }
}
