/*
 * Checks a Retrofit response on two levels, the HTTP status and the body's isSuccess flag, before
 * passing data on.
 */
package app.evbero

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import retrofit2.Call
import retrofit2.Response

internal class OperationPositionSuccess(
    private val callback: ((Boolean, OperationPositionBean?) -> Unit)?,
) : Function2<Call<ResponseBaseBean<OperationPositionBean>>, Response<ResponseBaseBean<OperationPositionBean>>, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<OperationPositionBean>>,
        response: Response<ResponseBaseBean<OperationPositionBean>>,
    ) {
        // Both checks must pass. An HTTP 200 whose body has isSuccess false, or a null body, still
        // reports false with null.
        if (!(response.isSuccessful && response.body()?.isSuccess == true)) {
            callback?.invoke(false, null)
            return
        }

        // This line is reached only after both checks pass, so the body is non-null and its data
        // goes out with true.
        callback?.invoke(true, response.body()?.data)
    }
}
