/*
 * Enables or disables the send button as the message text changes, using the shared binding.
 */
package com.zaldanor.home.dialog

import android.text.Editable
import android.text.TextWatcher
import com.zaldanor.home.databinding.MsgFullScreenBinding

class SendEnableWatcher(private val binding: MsgFullScreenBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Blank text such as "   " disables the button, while "  a " or a null value enables it.
        binding.ivSend.isEnabled = !(s != null && s.trim().isEmpty())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
