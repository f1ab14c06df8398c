/*
 * Creates one named logger when the object first loads and exposes it to Java callers as
 * featureFn.
 */
package login.captcha

import app.log.SharedLogger

object CaptchaFeature {
    val feature = SharedLogger.createLogger("feature:login:login-captcha")

    @JvmName("featureFn") fun getFeature() = feature
}
