/*
 * Holds the shared logger that login and registration code writes through.
 */
package com.quararo.login.register

import app.log.SharedLogger

/**
 * login 特征类
 */
object LoginFeature {

    val loginModule = SharedLogger.createLogger("feature:login:login-register")

}
