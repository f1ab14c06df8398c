package com.core.common.bean.login

import com.core.common.bean.BaseBean

/**
 * The phone-login country list and the country preselected for this device's SIM.
 */
data class CountryListBean(
    var list: ArrayList<CountryBean>? = null,
    var default: CountryBean? = null,
) : BaseBean()
