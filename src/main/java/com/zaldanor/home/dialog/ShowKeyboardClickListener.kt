/*
 * On click, focuses the dialog's message field and opens the soft keyboard for it.
 */
package com.zaldanor.home.dialog

import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.home.databinding.MsgFullScreenBinding
import app.util.KeyboardUtils
import lifecycle.ActivityTracker

class ShowKeyboardClickListener(private val binding: MsgFullScreenBinding) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // With no current activity the click does nothing, so no keyboard appears.
        val activity = ActivityTracker.currentActivity() ?: return
        KeyboardUtils.showKeyboard(activity, binding.etMessage)
    }
}
