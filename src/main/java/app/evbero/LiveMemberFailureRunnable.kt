package app.evbero

import com.zaldanor.evbero.data.bean.NorviTraMemberBean

class LiveMemberFailureRunnable(
    private val callback: ((Boolean, NorviTraMemberBean?, Int?, String?) -> Unit)?
) : () -> Unit {

    /**
     * Reports a transport failure with no data, code or message.
     */
    override fun invoke() {
        callback?.invoke(false, null, null, null)
    }
}
