/*
 * Callbacks for a component's cancel, show and dismiss events and a numeric selection.
 */
package avatar

interface ActionListener {
    fun onCancel()
    fun onShow()
    fun onDismiss()
    fun onSelected(num: Int)
}
