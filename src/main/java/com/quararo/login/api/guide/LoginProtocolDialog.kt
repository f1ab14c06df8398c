package com.quararo.login.api.guide

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.event.EventBusHelper
import com.core.member.event.InitAdjustEvent
import com.ixlazo.R

/**
 * EEA data-consent prompt shown from the login guide; the answer starts attribution through
 * [InitAdjustEvent] (agree grants both ad consents, disagree refuses both).
 */
class LoginProtocolDialog : DialogFragment() {

    companion object {
        private const val PARAM_EEA = "param_eea"

        /** isEeaUser: "1" for a user in the EEA, "0" otherwise. */
        fun create(isEeaUser: String): LoginProtocolDialog {
            val dialog = LoginProtocolDialog()
            dialog.arguments = Bundle().apply { putString(PARAM_EEA, isEeaUser) }
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val isEeaUser = arguments?.getString(PARAM_EEA) ?: ""
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_protocol_title)
            .setMessage(R.string.login_protocol_message)
            .setPositiveButton(R.string.login_protocol_agree) { _, _ ->
                EventBusHelper.post(InitAdjustEvent(isEeaUser, "1", "1"))
            }
            .setNegativeButton(R.string.login_protocol_disagree) { _, _ ->
                EventBusHelper.post(InitAdjustEvent(isEeaUser, "0", "0"))
            }
            .create()
    }
}
