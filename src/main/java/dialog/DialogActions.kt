/*
 * Contract for setting up a one-button dialog: title, message, button text, colors, background and
 * dismiss callback.
 */
package dialog

interface DialogActions {
    fun singleButtonBackground(background: Int)
    fun showTitle(title: String?)
    fun singleButton(text: String,  onClick: (() -> Unit)? = null)
    fun showMessage(message: String?)
    fun singleButtonTextColor(color: Int)
    fun setOnDismiss(onDismiss: (() -> Unit)?)
}
