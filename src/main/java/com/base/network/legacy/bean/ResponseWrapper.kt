/*
 * Generic envelope that pairs a typed data payload with code, error and token.
 */
package com.base.network.legacy.bean

import androidx.annotation.Keep

@Keep
class ResponseWrapper<T> {

    var error: String? = null

    var token: String? = null

    var code: Int = 0

    var data: T? = null
}
