/*
 * Holds a response whose umid field may be absent and defaults to null.
 */
package com.obrovan.rs.device.repo.bean.resp

import androidx.annotation.Keep

@Keep
data class DeviceTokenResp(val umid: String? = null)
