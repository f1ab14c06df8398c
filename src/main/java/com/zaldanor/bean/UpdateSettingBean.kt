/*
 * Holds an update level and an update rate flag, both nullable and null by default.
 */
package com.zaldanor.bean

import com.core.common.bean.BaseBean

data class UpdateSettingBean(
    val update_level: Int? = null,
    val update_rate: Boolean? = null
) : BaseBean()
