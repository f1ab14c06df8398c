/*
 * Carries two nullable strings, switch and remind_content, both null when absent.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

data class OnlineSwitchBean(
        val switch: String? = null,
        val remind_content: String? = null
) : BaseBean()
