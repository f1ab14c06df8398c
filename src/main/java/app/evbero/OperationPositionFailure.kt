/*
 * Reports a failed operation position call as false with null. The Call and the Throwable are not
 * read, and no MainThread scheduling happens.
 */
package app.evbero

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import retrofit2.Call

internal class OperationPositionFailure(
    private val callback: ((Boolean, OperationPositionBean?) -> Unit)?,
) : Function2<Call<ResponseBaseBean<OperationPositionBean>>, Throwable, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<OperationPositionBean>>,
        throwable: Throwable,
    ) {
        callback?.invoke(false, null)
    }
}
