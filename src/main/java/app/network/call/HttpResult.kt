/*
 * Carries one HTTP exchange's outcome: HTTP status, business code and error, parsed data, and the
 * raw Retrofit response.
 */
package app.network.call

import com.base.network.legacy.bean.ResponseWrapper
import retrofit2.Response

/**
 * @description: 网络请求响应结果实体类
 */
class HttpResult<T> constructor(
    val httpCode: Int,      // HTTPCode
    val code: Int,          // 错误码
    val error: String?,     // 错误信息
    val data: T?,            // 业务请求数据
    val raw: Response<ResponseWrapper<T>>
) {

    /**
     * Equality compares all five fields, including raw, the same fields hashCode folds in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResult<*>) return false

        if (httpCode != other.httpCode) return false
        if (code != other.code) return false
        if (error != other.error) return false
        if (data != other.data) return false
        if (raw != other.raw) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold; e.g. httpCode 200 and code 0 give 31*200+0 = 6200 before
        // the remaining fields.
        var result = httpCode
        result = 31 * result + code
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + raw.hashCode()
        return result
    }

    /**
     * Shows only whether data is present, not its contents, and omits raw.
     */
    override fun toString(): String {
        return "{ httpCode: $httpCode, code: $code, error: $error, hasData: ${data != null} }"
    }


}
