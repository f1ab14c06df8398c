/*
 * Main-thread task reporting an unsuccessful response as (false, null).
 */
package app.member

class StringFailureRunnable(
    private val callback: (Boolean, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false, null)
    }
}
