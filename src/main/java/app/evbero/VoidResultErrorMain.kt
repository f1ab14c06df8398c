/*
 * Reports failure as false with a null string.
 */
package app.evbero

internal class VoidResultErrorMain(
    private val callback: ((Boolean, String?) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke(false, null)
    }
}
