package com.core.update.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import updateres.R

/**
 * A required update: the only way on is the app's store page (the caller makes it not
 * cancelable).
 */
class UpdateImmediateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.home_update_title)
            .setMessage(R.string.home_update_message)
            .setPositiveButton(R.string.home_update_confirm, null)
            .create()
            .apply {
                // Set after show so the button opens the store and the dialog stays up.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { openStore() }
                }
            }

    private fun openStore() {
        val ctx = context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            // No store app: the dialog stays.
        }
    }

    companion object {
        fun create() = UpdateImmediateDialog()
    }
}
