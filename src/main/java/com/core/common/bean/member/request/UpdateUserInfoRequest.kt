package com.core.common.bean.member.request

import com.core.common.bean.BaseBean

/** Body of `/members/v1/update_info`: only the fields being edited are set; the rest stay null and are left out. */
data class UpdateUserInfoRequest(
    var nicknameS: String? = null,
    var ageS: String? = null,
    var birthdayS: String? = null,
    var pledgeS: String? = null,
    var professionS: String? = null,
    var educationS: String? = null,
) : BaseBean()
