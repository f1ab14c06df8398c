/*
 * Sends one analytics event per billing retry, carrying retry type, result code and attempt count
 * as strings.
 */
package app.billing

import com.ralnevan.core.ApmService

/**
 *  @Description: 应用内支付重试相关的数据上报
 */
object BillingRetryTracker {

    fun reportRetry(type: String?, resultCode: Int?, retryCount: Int?) {
        ApmService.getEventService()
            .track("billing_sdk_retry") {
                put("type", type ?: "")
                // A null code or count is sent as the text "null", whereas a null type is sent as
                // an empty string.
                put("result_code", resultCode.toString())
                put("retryCount", retryCount.toString())
            }
    }
}
