/*
 * Reports failure as false with no message; a null callback is skipped.
 */
package app.evbero

class VoidStatusFailureRunnable(
  private val callback: ((Boolean, String?) -> Unit)?
) : () -> Unit {

  override fun invoke() {
    callback?.invoke(false, null)
  }
}
