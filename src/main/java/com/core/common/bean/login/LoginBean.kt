package com.core.common.bean.login

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * Answer of the device, Google, fakebook and phone logins: the session token and the signed-in
 * member. is_new marks an account created by this login. phone is set by the app (encrypted) after
 * a phone login.
 */
data class LoginBean(
    var token: String? = null,
    var member: Member? = null,
    var auth_id: String? = null,
    var is_new: Boolean? = null,
    var is_register: Boolean? = null,
    var zy_token: String? = null,
    var type: LoginType? = null,
    var sex: Int? = null,
    var nickname: String? = null,
    var phone: String? = null,
) : BaseBean() {

    enum class LoginType {
        @com.google.gson.annotations.SerializedName("device")
        DEVICE,

        @com.google.gson.annotations.SerializedName("facebook")
        FACEBOOK,

        @com.google.gson.annotations.SerializedName("google")
        GOOGLE,

        @com.google.gson.annotations.SerializedName("phone_auth")
        PHONE,
    }
}
