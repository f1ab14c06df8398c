package com.quararo.login.register.register

import com.core.uikit.component.UiKitTextDialog

/**
 * Holds a strong reference to the fragment for as long as the dialog keeps this listener.
 */
class SexDialogListener(fragment: RegisterSexFragment): UiKitTextDialog.Callback {
    private val fragment = fragment
    fun onConfirm(dialog: UiKitTextDialog) {
        // A missing login bean or phone is sent as an empty string.
        fragment.mPresenter?.register(fragment.mAuthId,fragment.mSex,fragment.mNickname,fragment.mBirthday, fragment.mLoginBean?.phone?:"")
    }

    fun onNegativeClick(dialog: UiKitTextDialog) {

    }

    fun onDismiss(dialog: UiKitTextDialog) {

    }

}
