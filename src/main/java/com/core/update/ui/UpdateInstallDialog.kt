package com.core.update.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import updateres.R

/**
 * Asks to restart the app into the update that finished downloading; the answer (true = install
 * now) goes to the callback once.
 */
class UpdateInstallDialog : DialogFragment() {

    private var callback: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.home_update_title)
            .setMessage(R.string.home_update_message)
            .setPositiveButton(R.string.home_update_confirm) { _, _ -> answer(true) }
            .setNegativeButton(R.string.cancel) { _, _ -> answer(false) }
            .create()

    private fun answer(install: Boolean) {
        val cb = callback
        callback = null
        cb?.invoke(install)
    }

    companion object {
        fun create(callback: (Boolean) -> Unit) = UpdateInstallDialog().apply { this.callback = callback }
    }
}
