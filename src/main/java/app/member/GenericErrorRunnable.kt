/*
 * Main-thread task that reports a call error as (false, null).
 */
package app.member

class GenericErrorRunnable(
    private val callback: (Boolean, Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false, null)
    }
}
