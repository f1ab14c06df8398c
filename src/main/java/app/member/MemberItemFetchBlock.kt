/*
 * Adapts onResult to a ResultCall callback for MemberItemBean. Unlike the CpAddAble and LiveAnchor
 * blocks, errors here are not printed or handled, only reported.
 */
package app.member

import app.network.call.ResultCall
import com.core.common.bean.member.response.MemberItemBean
import taskqueue.MainThread

class MemberItemFetchBlock(
    private val onResult: (Boolean, MemberItemBean?) -> Unit
) : (ResultCall.Callback<MemberItemBean>) -> Unit {

    override fun invoke(async: ResultCall.Callback<MemberItemBean>) {
        async.onSuccess { success, response ->
            MainThread.postDelayed {
                if (success) {
                    onResult(true, response.data)
                } else
                    onResult(false, null)
            }
        }
        // The exception itself is dropped, so the caller sees only (false, null).
        async.onError { MainThread.postDelayed { onResult(false, null) } }
    }
}
