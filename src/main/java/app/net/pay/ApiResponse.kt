/*
 * Carries one call's HTTP status, parsed business code, error, data and raw body, plus a flag set
 * once it is handled.
 */
package app.net.pay

import okhttp3.ResponseBody
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

class ApiResponse<T>(
    val httpCode: Int,
    val code: Int,
    val error: String?,
    val data: T?,
    val rawBody: String,
    val rawResponse: Response<ResponseBody>?,
) {
    // Set once the response has been handled
    val consumed = AtomicBoolean(false)

    fun markConsumed() {
        consumed.getAndSet(true)
    }

    /**
     * Both a 2xx status and code 0 are needed, so a 200 with code 5 fails.
     */
    val isSuccessful: Boolean get() = httpCode in 200..299 && code == 0
    override fun toString(): String {
        return "{ httpCode: $httpCode, code: $code, error: $error, hasData: ${data?.javaClass?.simpleName  ?: "null"}, errorBody = $rawBody }"
    }
}
