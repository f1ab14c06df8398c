/*
 * Implements the phone auth service by issuing PhoneAuthApi requests through ApiClient and turning
 * each ResultCall outcome into the caller's callbacks. Login and captcha sending log the action,
 * track a start event, encrypt the phone number and send the request. On a response or a failure
 * they translate the result for the callbacks and track a matching APM event under the same event
 * name. The country code lookup only maps its result to onResult. No state is shared between calls
 * except the log tag.
 */
package login

import api.ApiClient
import app.util.AESUtil
import app.util.UrlKeyGenerator
import collections.ListUtils
import com.ralnevan.core.ApmService
import com.core.common.bean.login.CountryListBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.SendCaptchaResponse
import com.core.common.utils.AppContextHolder
import login.captcha.CaptchaFeature
import network.ApiErrorHandler
import text.StringUtils

class PhoneAuthServiceImpl : PhoneAuthService {
    /**
     * Simple class name used as the tag on every log line written here.
     */
    private val TAG = PhoneAuthServiceImpl::class.java.simpleName

    override fun login(
        phone: String,
        captcha: String,
        action: String,
        onResult: ((Boolean, LoginBean?, String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        CaptchaFeature.getFeature().info(TAG, "login :: action = $action")
        // 验证码登录开始埋点
        ApmService.getEventService().track("login_phone_auth") {
            put("result", "start")
            put("action", action)
        }

        val apiService = ApiClient.instance.create(PhoneAuthApi::class.java)
        apiService.phoneAuth(
            AESUtil.encrypt(phone, AESUtil.KeyIv.MEMBER),
            captcha,
            action,
        ).call {
            onSuccess { success, response ->
                CaptchaFeature.getFeature().info(TAG, "login :: onResponse : success = $success, code = ${response.code}, error = ${response.error}")
                // 仅业务错误码（大于 20000）时返回服务端错误信息
                val errorMsg = if (success) "" else if (response.code > 20000) response.error ?: "" else ""
                // Data is handed over only on success, even if a failed response carries some.
                onResult?.invoke(success, if(success) response.data else null, errorMsg)
                // 验证码登录响应埋点
                ApmService.getEventService().track("login_phone_auth") {
                    put("result", "onResponse")
                    put("action", action)
                    put("statusCode", response.code.toString())
                    put("error", response.error ?: "")
                }
            }
            onError {
                CaptchaFeature.getFeature().error(TAG, "login :: onFailure : exp = ${it.message}")
                // 接口请求失败
                onResult?.invoke(false, null, "")
                onError?.invoke(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it))
                ApmService.getEventService().track("login_phone_auth") {
                    put("result", "onFailure")
                    put("action", action)
                    put("errorMessage", it.message ?: "")
                }
            }
        }
    }

    override fun sendCaptcha(
        phone: String,
        phoneArea: String,
        shortName: String,
        action: String,
        onResult: ((Boolean, SendCaptchaResponse?, String) -> Unit)?,
        onError: ((String, Int) -> Unit)?
    ) {
        // Unix time in whole seconds. For example, 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // The secret is built from the plaintext phone followed by the timestamp. Its characters
        // are passed through ListUtils.transform and rejoined with no separator.
        val secret = ListUtils.joinToString(ListUtils.transform(StringUtils.toList(phone + timestamp)), "")
        CaptchaFeature.getFeature().info(TAG, "sendCaptcha :: action = $action")
        // 发送短信验证码开始埋点
        ApmService.getEventService().track("send_captcha") {
            put("result", "start")
            put("action", action)
        }

        // If no digest is returned, the request is still sent with an empty sign.
        val sign = UrlKeyGenerator.getStringMd5(secret) ?: ""
        val apiService = ApiClient.instance.create(PhoneAuthApi::class.java)
        apiService.sendCaptcha(
            timestamp,
            sign,
            AESUtil.encrypt(phone, AESUtil.KeyIv.MEMBER),
            phoneArea,
            shortName,
            action,
        ).call {
            onSuccess { success, response ->
                CaptchaFeature.getFeature().info(TAG, "sendCaptcha :: onResponse : success = $success, code = ${response.code}, error = ${response.error}")
                if (success) {
                    onResult?.invoke(true, response.data, "")
                } else if (response.code == 61063) {
                    onError?.invoke(response.error ?: "", response.code)
                } else {
                    // All other failed responses follow the same above-20000 rule for error text
                    // as login.
                    onResult?.invoke(false, null, if (response.code > 20000) response.error ?: "" else "")
                }
                ApmService.getEventService().track("send_captcha") {
                    put("result", "onResponse")
                    put("statusCode", response.code.toString())
                    put("action", action)
                }
            }
            onError {
                CaptchaFeature.getFeature().error(TAG, "sendCaptcha :: onFailure : exp = ${it.message}")
                // 接口请求失败
                onResult?.invoke(false, null, "")
                // The 0 marks a failure without a server code, as the interface defines.
                onError?.invoke(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), it), 0)
                ApmService.getEventService().track("send_captcha") {
                    put("result", "onFailure")
                    put("error_message", it.message ?: "")
                    put("action", action)
                }
            }
        }
    }

    override fun countryCodeList(simCountryIso: String, onResult: ((Boolean, CountryListBean?, String) -> Unit)?) {
        ApiClient.instance.create(PhoneAuthApi::class.java)
            .countryCodeList(simCountryIso).call {
                onSuccess { success, response ->
                    CaptchaFeature.getFeature().info(TAG, "bind :: onResponse : success = $success, code = ${response.code}, data = ${response.data}, error = ${response.error}")
                    // Unlike the other two methods, data and error text are passed through
                    // whatever the success flag is.
                    onResult?.invoke(success, response.data, response.error ?: "")
                }
                onError {
                    CaptchaFeature.getFeature().error(TAG, "bind :: onFailure : exp = ${it.message}")
                    // There is no onError callback here, so a failure is reported only as (false,
                    // null, "").
                    onResult?.invoke(false, null, "")
                }
            }
    }
}
