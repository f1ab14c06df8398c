package com.core.common.bean.login

import com.core.common.bean.BaseBean

/**
 * Answer of the send-captcha call: where the code went, how long it stays valid and how soon
 * another may be asked for (seconds).
 */
data class SendCaptchaResponse(
    var phone: String? = null,
    var phone_area: String? = null,
    var expire_seconds: Int? = null,
    var interval: Int? = null,
) : BaseBean()
