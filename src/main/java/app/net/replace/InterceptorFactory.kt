package app.net.replace

import app.auth.TokenAuthenticator
import app.network.NetworkLogHolder
import app.network.NetworkManager
import auth.TokenRefresher
import net.garrobex.ClientBase
import net.garrobex.SessionAuthenticator
import network.inspector.InspectorInterceptor
import okhttp3.Interceptor

/**
 * Interceptor Factory, create interceptors by condition
 */
object InterceptorFactory {

    private val tag: String = "InterceptorFactory"

    /**
     * create default token authenticator implementation
     * 创建默认 token authenticator 实现
     */
    @JvmStatic
    fun getDefaultAuthenticator(
        apiService: ClientBase,
        refresher: TokenRefresher?
    ): SessionAuthenticator {
        NetworkLogHolder.logger.trace(tag, "getDefaultAuthenticator ::")
        return TokenAuthenticator(apiService, refresher)
    }

    @JvmStatic
    fun getDefaultInterceptors(
        dispatcher: InspectorInterceptor,
        apiService: ClientBase
    ): List<Interceptor> {
        NetworkLogHolder.logger.trace(tag, "getDefaultInterceptors ::")
        // List order is execution order: headers are added first, then URL replacement, field
        // encryption and host switching.
        val list = mutableListOf<Interceptor>()

        // Each optional interceptor is added only when its setting is enabled at creation time;
        // changing a setting later does not alter a list that was already built.
        // 公共配置的拦截器
        if (NetworkManager.config.settings.globalHeaders.enable) {
            NetworkLogHolder.logger.warn(tag, "newInterceptorList :: enable GlobalHeaders")
            list += GlobalHeaderInterceptor(apiService)
        }
        if (NetworkManager.config.settings.urlReplace.enable) {
            NetworkLogHolder.logger.warn(tag, "newInterceptorList :: enable UrlReplacement")
            list += ReplaceUrlInterceptor()
        }
        if (NetworkManager.config.settings.fieldEncryption.enable) {
            NetworkLogHolder.logger.warn(tag, "newInterceptorList :: enable FieldEncryption")
            list += FieldEncryptionInterceptor()
        }
        if (NetworkManager.config.settings.hostSwitch.enable) {
            NetworkLogHolder.logger.warn(tag, "newInterceptorList :: enable HostSwitch")
            list += HostSwitchInterceptor()
        }
        // 默认的 dispatcher interceptor
        list += DispatchInterceptor(dispatcher)

        return list
    }
}
