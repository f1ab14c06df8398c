package login

import app.network.call.ResultCall
import com.core.common.bean.login.CountryListBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.SendCaptchaResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit API 接口 - 手机号认证登录
 */
interface PhoneAuthApi {
    
    /**
     * 验证码登录
     * POST /auth/v1/phone_auth
     */
    @POST("/auth/v1/phone_auth")
    fun phoneAuth(
        @Query("phone") phone: String,
        @Query("captcha") captcha: String,
        @Query("action") action: String,
        @Query("auth_id") authId: String? = null
    ): ResultCall<LoginBean>

    /**
     * 获取国家区号列表
     * GET /auth/v1/country/code_list
     */
    @GET("/auth/v1/country/code_list")
    fun countryCodeList(
        @Query("short_name") shortName: String,
    ): ResultCall<CountryListBean>

    /**
     * 发送短信验证码
     * PUT /auth/v1/send_captcha
     */
    @PUT("/auth/v1/send_captcha")
    fun sendCaptcha(
        @Query("timestamp") timestamp: String,
        @Query("sign") sign: String,
        @Query("phone") phone: String,
        @Query("phone_area") phoneArea: String,
        @Query("area_short") areaShort: String,
        @Query("action") action: String
    ): ResultCall<SendCaptchaResponse>
}
