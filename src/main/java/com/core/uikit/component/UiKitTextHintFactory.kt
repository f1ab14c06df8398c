/*
 * Builds a text hint dialog from a builder lambda. The lambda runs against an anonymous
 * DialogActions object that records the title, message, dismiss action, single button and
 * single-button styling into local fields. Those fields are then copied into a
 * UiKitTextHintDialogFragment through its chained setters. A null title or message becomes an
 * empty string, and plain lambdas are wrapped as ClickAction.
 */
package com.core.uikit.component

import androidx.fragment.app.DialogFragment
import com.core.uikit.component.UiKitTextHintDialogFragment.ClickAction
import dialog.DialogActions

object UiKitTextHintFactory {
    fun create(
        cancellable: Boolean = true,
        cancelOnClickOutside: Boolean = true,
        builder: DialogActions.() -> Unit
    ): DialogFragment {
        // Fields start as empty text, null or zero, so anything the builder does not set passes
        // through as that value.
        val actions = object : DialogActions {
            var title: String = ""
            var content: String = ""
            var positiveButton: Pair<String, (() -> Unit)?>? = null
            var negativeButton: Pair<String, (() -> Unit)?>? = null
            var singleButton: Pair<String, (() -> Unit)?>? = null
            var exitAction: (() -> Unit)? = null
            var negativeBgResId: Int = 0
            var positiveBgResId: Int = 0
            var singleBgResId: Int = 0
            var singleTextColorResId: Int = 0

            override fun showTitle(title: String?) {
                this.title = title ?: ""
            }

            override fun showMessage(hint: String?) {
                this.content = hint ?: ""
            }

            override fun setOnDismiss(action: (() -> Unit)?) {
                this.exitAction = action
            }

            override fun singleButton(text: String, action: (() -> Unit)?) {
                this.singleButton = text to action
            }

            override fun singleButtonBackground(background: Int) {
                this.singleBgResId = background
            }

            override fun singleButtonTextColor(color: Int) {
                this.singleTextColorResId = color
            }
        }
        // Must run before the setters below read the collected fields.
        actions.builder()
        return UiKitTextHintDialogFragment()
            .setTitle(actions.title)
            .setContent(actions.content)
            .setNegativeBgResId(actions.negativeBgResId)
            .setPositiveBgResId(actions.positiveBgResId)
            .setSingleBgResId(actions.singleBgResId)
            .setSingleTextBgResId(actions.singleTextColorResId)
            .setCancellable(cancellable)
            .setCancelOnClickOutside(cancelOnClickOutside)
            .apply {
                // A missing dismiss lambda gives a null ClickAction, so no exit action is
                // registered.
                setOnExitAction(actions.exitAction?.let { ClickAction(it) })
                // When a single button was recorded, only setSingleButton is called. Otherwise
                // both pair setters run, with empty text and no action for any pair that was never
                // recorded.
                actions.singleButton?.let { button ->
                    setSingleButton(button.first, button.second?.let { action -> ClickAction(action) })
                } ?: kotlin.run {
                    setNegativeButton(
                        actions.negativeButton?.first ?: "",
                        actions.negativeButton?.second?.let { action -> ClickAction(action) })
                    setPositiveButton(
                        actions.positiveButton?.first ?: "",
                        actions.positiveButton?.second?.let { action -> ClickAction(action) })
                }
            }
    }
}
