/*
 * Connects the confirmation dialog to registration: confirm sends the fragment's auth id, gender,
 * nickname, birthday and LoginBean phone (or "") to the presenter, while negative and dismiss do
 * nothing.
 */
package com.quararo.login.register.register

import com.core.uikit.component.UiKitTextDialog

class SexDialogListener(fragment: RegisterSexFragment): UiKitTextDialog.Listener {
    private val fragment = fragment
    override fun onConfirm(dialog: UiKitTextDialog) {
        fragment.mPresenter?.register(fragment.mAuthId,fragment.mSex,fragment.mNickname,fragment.mBirthday, fragment.mLoginBean?.phone?:"")
    }

    override fun onNegativeClick(dialog: UiKitTextDialog) {

    }

    override fun onDismiss(dialog: UiKitTextDialog) {

    }

}
