/*
 * Reports (false, null) to the listener when run, and skips a null listener.
 */
package app.evbero

// 失败回调逻辑：仅回调失败状态
class MemberErrorAction(private val callback: ((Boolean, String?) -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke(false, null)
    }
}
