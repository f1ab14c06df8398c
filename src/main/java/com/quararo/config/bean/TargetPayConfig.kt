package com.quararo.config.bean

import com.core.common.bean.BaseBean

/**
 * The custom pay page for a scene (`/auth/v1/get_custom_url`): its url, how to open it
 * (jump_type and half_or_full for the app's page opener, custom_type for in-app web view or the
 * browser). No custom_url means there is no custom page.
 */
class TargetPayConfig : BaseBean() {
    var custom_url: String? = null
    var custom_type: Int? = null
    var jump_type: String? = null
    var half_or_full: String? = null

    /** The values of custom_type. */
    enum class PayType(val type: Int) {
        INAPP(1),
        BROWER(2),
    }
}
