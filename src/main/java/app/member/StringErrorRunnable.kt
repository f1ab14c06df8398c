/*
 * Main-thread task reporting a string call error as (false, null).
 */
package app.member

class StringErrorRunnable(
    private val callback: (Boolean, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false, null)
    }
}
