/*
 * Carries an id token, action and nonce, each defaulting to null.
 */
package com.core.common.bean.login.request

import com.core.common.bean.BaseBean

data class LoginRequest(
    val id_token: String? = null,
    val action: String? = null,
    val nonce: String? = null,
): BaseBean()
