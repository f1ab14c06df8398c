/*
 * Shows the keyboard of the fixed keyboardType on the fragment's bottom view, and does nothing
 * when bottomView() returns null.
 */
package com.quararo.iwee.live.ui.live

import com.live.api.ui.live.LiveFragment

/**
 * 在底部栏弹出指定类型的键盘。
 */
class ShowKeyboardAction(
    private val fragment: LiveFragment,
    private val keyboardType: Int,
) : () -> Unit {

    override fun invoke() {
        fragment.bottomView()?.showKeyboard(keyboardType)
    }
}
