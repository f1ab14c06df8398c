/*
 * Abstract base for building an OkHttpClient from a ClientConfig and an optional TokenRefresher.
 * It holds two separate InspectorInterceptor chains, decorators and interceptors, which callers
 * fill before a subclass supplies baseUrl and buildClient. Both headers and chain read from
 * interceptors only.
 */
package net.garrobex

import app.config.ClientConfig
import app.net.NetInterceptor
import auth.TokenRefresher
import network.callback.UrlRequestCallback
import network.inspector.InspectorInterceptor
import network.inspector.NetworkHook
import okhttp3.OkHttpClient

abstract class ClientBase(val config: ClientConfig, val tokenRefresher: TokenRefresher?) {
    
    internal val interceptors = InspectorInterceptor()
    internal val decorators = InspectorInterceptor()
    abstract val baseUrl:String
    fun addDecorator(decorator:NetInterceptor){
        decorators.addDecorator(decorator)
    }
    /**
     * Adds to interceptors, not decorators, whatever the parameter is called.
     */
    fun addInterceptor(decorator:NetInterceptor){
        interceptors.addDecorator(decorator)
    }
    fun addInspector(inspector:UrlRequestCallback){
        interceptors.addInspector(inspector)
    }
    val headers:Map<String,String> get() = interceptors.getCapturedHeaders()
    val chain: NetworkHook get() = interceptors
    
    abstract fun buildClient():OkHttpClient
}
