/*
 * Declares Retrofit endpoints to register a device callback, read a device auth switch, and run
 * device auth, which returns login data. Each method returns an unexecuted Call that the caller
 * must execute or enqueue.
 */
package auth

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.CallbackRegisterBean
import com.core.common.bean.login.DeviceAuthSwitchBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.request.CallbackRegisterRequest
import com.core.common.bean.login.request.DeviceAuthRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DeviceAuthService {
    /**
     * A leading slash makes Retrofit resolve this path from the base URL's host root, dropping any
     * path segment of the base URL.
     */
    @POST("/v1/device/callback/register")
    fun registerCallback(
        @Body request: CallbackRegisterRequest
    ): Call<ResponseBaseBean<CallbackRegisterBean>>

    @GET("/auth/v1/device_auth_switch")
    fun getDeviceAuthSwitch(): Call<ResponseBaseBean<DeviceAuthSwitchBean>>

    @POST("/auth/v1/device_auth")
    fun deviceAuth(@Body request: DeviceAuthRequest): Call<ResponseBaseBean<LoginBean>>
}
