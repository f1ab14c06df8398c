/*
 * Pairs an old and a new password string, both nullable and null by default.
 */
package com.member.bean

import com.core.common.bean.BaseBean

data class SetPasswordRequest(val old_password: String? = null,
                              val new_password: String? = null) : BaseBean()
