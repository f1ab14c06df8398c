package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * Daily sign-in state: whether today is signed, the signed days and the reward of each day.
 */
data class SignData(
    var is_sign: Boolean? = null,
    var sign_days: Int? = null,
    var continuous_days: Int? = null,
    var list: List<SignDay>? = null,
) : BaseBean() {

    data class SignDay(
        var day: Int? = null,
        var coin: Int? = null,
        var is_sign: Boolean? = null,
    ) : BaseBean()
}
