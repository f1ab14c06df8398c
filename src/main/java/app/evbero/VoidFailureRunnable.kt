/*
 * Reports failure as false with no message, and skips a null callback.
 */
package app.evbero

class VoidFailureRunnable(
  private val callback: ((Boolean, String?) -> Unit)?
) : () -> Unit {

  override fun invoke() {
    callback?.invoke(false, null)
  }
}
