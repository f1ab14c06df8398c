package com.quararo.login.register

import app.log.Logger2

/**
 * login 特征类
 */
object LoginFeature {

    /**
     * Shared logger for the login and register flow; every login-feature class should log through
     * this one module tag.
     */
    val loginModule = Logger2.createLogger("feature:login:login-register")

}
