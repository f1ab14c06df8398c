/*
 * Declares the callback contract for phone login, SMS captcha sending and country code lookup.
 * Results arrive as a success flag, data or null, and error text, while request failures also
 * reach the separate onError callbacks.
 */
package login

import com.core.common.bean.login.CountryListBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.SendCaptchaResponse

interface PhoneAuthService {
    /**
     * @param captcha 验证码
     * @param onResult 结果
     * @param onError 请求失败
     */
    fun login(
        phone: String,
        captcha: String,
        action: String,
        onResult: ((Boolean, LoginBean?, String) -> Unit)?,
        onError: ((String) -> Unit)?,
    )

    /**
     * Unlike login, onError also carries an Int, so callers can tell a server error code apart
     * from a failure that produced no code.
     */
    fun sendCaptcha(
        phone: String,
        phoneArea: String,
        shortName: String,
        action: String,
        onResult: ((Boolean, SendCaptchaResponse?, String) -> Unit)?,
        onError: ((String, Int) -> Unit)? // 0代表网络等其他导致的错误，非0是服务器返回的错误码
    )

    /**
     * 获取国家区号列表
     */
    fun countryCodeList(simCountryIso: String, onResult: ((Boolean, CountryListBean?, String) -> Unit)?)
}
