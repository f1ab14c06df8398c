/*
 * OkHttp Authenticator base that keeps an optional TokenRefresher and leaves token reading and
 * refreshing to subclasses.
 */
package net.garrobex

import auth.TokenRefresher
import okhttp3.Authenticator

abstract class SessionAuthenticator(internal val session:TokenRefresher?):Authenticator{
    abstract fun refresh()
    abstract fun getToken():String
    abstract fun getRefreshToken():String?
}
