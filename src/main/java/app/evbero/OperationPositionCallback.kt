/*
 * Wires a CallbackBuilder for an operation position request, sending onResponse to
 * OperationPositionSuccess and onFailure to OperationPositionFailure. Unlike the ResultCall
 * handlers, neither one posts to MainThread.
 */
package app.evbero

import app.net.CallbackBuilder
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean

internal class OperationPositionCallback(
    private val callback: ((Boolean, OperationPositionBean?) -> Unit)?,
) : Function1<CallbackBuilder<ResponseBaseBean<OperationPositionBean>>, Unit> {
    override fun invoke(builder: CallbackBuilder<ResponseBaseBean<OperationPositionBean>>) {
        builder.onResponse(OperationPositionSuccess(callback))
        builder.onFailure(OperationPositionFailure(callback))
    }
}
