/*
 * Groups a device id, install timestamp, nonce, channel info and brand info.
 */
package com.core.common.bean.login.request

import com.core.common.bean.BaseBean

/**
 * is_auto alone is non-null, defaulting to 0.
 */
data class DeviceAuthRequest(
    val device_id: String? = null,
    val install_ts: Long? = null,
    val nonce: String? = null,
    val channel_info: String? = null,
    val brand_info: String? = null,
    val is_auto: Int = 0,
): BaseBean()
