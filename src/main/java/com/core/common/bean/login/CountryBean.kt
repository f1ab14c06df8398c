package com.core.common.bean.login

import com.core.common.bean.BaseBean

/**
 * One country of the phone-login country list: dialling code, flag, name and the index letter the
 * list is grouped by.
 */
data class CountryBean(
    var area_code: String? = null,
    var short_name: String? = null,
    var english_name: String? = null,
    var national_flag: String? = null,
    var sort_key: String? = null,
) : BaseBean()
