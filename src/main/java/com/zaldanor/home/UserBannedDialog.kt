/*
 * Configures the banned-user dialog with a title, the caller's message and one red button with
 * black text. Dismissing the dialog clears the fragment's appeal flag through ResetAppealFlag.
 */
package com.zaldanor.home

import android.content.Context
import com.ixlazo.R
import dialog.DialogActions

class UserBannedDialog(
    private val context: Context,
    private val message: String,
    private val fragment: MainFragment,
) : (DialogActions) -> Unit {
    override fun invoke(hint: DialogActions) {
        hint.showTitle(context.getString(R.string.main_user_banned_title))
        hint.showMessage(message)
        // Only one button is offered, and it is labelled with the force-logout confirm string.
        hint.singleButton(context.getString(R.string.force_logout_confirm))
        hint.singleButtonBackground(R.drawable.unregister_btn_red)
        hint.singleButtonTextColor(R.color.black)
        hint.setOnDismiss(ResetAppealFlag(fragment))
    }
}
