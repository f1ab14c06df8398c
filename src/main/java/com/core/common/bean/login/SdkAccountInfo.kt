package com.core.common.bean.login

import com.core.common.bean.BaseBean

/**
 * What a third-party sign-in hands back: the auth code and phone on success, errorMsg on failure.
 */
class SdkAccountInfo : BaseBean() {
    var authCode: String? = null
    var phone: String? = null
    var errorMsg: String? = null
}
