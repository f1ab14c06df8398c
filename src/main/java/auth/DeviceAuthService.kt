package auth

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.login.CallbackRegisterBean
import com.core.common.bean.login.DeviceAuthSwitchBean
import com.core.common.bean.login.LoginBean
import com.core.common.bean.login.request.CallbackRegisterRequest
import com.core.common.bean.login.request.DeviceAuthRequest
import ow.b_2
import rw.a_2
import rw.f_2
import rw.o_2

interface DeviceAuthService {
    /**
     * These paths start with a slash while the ones in the other auth services do not.
     */
    @o_2("/v1/device/callback/register")
    fun registerCallback(
        @a_2 request: CallbackRegisterRequest
    ): b_2<ResponseBaseBean<CallbackRegisterBean>>

    /**
     * This takes no arguments.
     */
    @f_2("/auth/v1/device_auth_switch")
    fun getDeviceAuthSwitch(): b_2<ResponseBaseBean<DeviceAuthSwitchBean>>

    /**
     * On success this returns the same LoginBean as the Google and Fakebook logins.
     */
    @o_2("/auth/v1/device_auth")
    fun deviceAuth(@a_2 request: DeviceAuthRequest): b_2<ResponseBaseBean<LoginBean>>
}
