/*
 * Immutable wrapper holding one optional LevelIntimacy, null by default.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class MemberIntimacy(
    val member_intimacy: LevelIntimacy? = null,
) : BaseBean()
