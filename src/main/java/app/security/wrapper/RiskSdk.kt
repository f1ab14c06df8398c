package app.security.wrapper

import risk.DeviceConfig
import risk.RiskCallback
import android.content.Context
import app.auth.AuthType

interface RiskSdk {
    /**
     * 设置回调接口
     */
    fun setSdkListener(listener: RiskCallback)

    /**
     * start
     */
    fun start(application: Context, config: DeviceConfig)

    /**初始化 */
    fun initialize() {
        // By default, initialising only clears the extension options with an empty map;
        // implementations override it for real setup.
        setOptions(emptyMap())
    }

    /**
     * UserToken
     */
    fun setUserToken(token: String)


    /**
     * 根据AuthType 上报token
     */
    fun track(code: AuthType)

    /**
     * 扩展参数
     * @param options [String: String]
     */
    fun setOptions(options: Map<String, String>)

    /**
     * 获取 token
     */
    fun getToken(): String

}
