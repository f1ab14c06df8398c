package com.core.common.bean.member

import com.core.common.bean.BaseBean
import com.core.common.bean.login.DeviceAuthSwitchBean

/** The answer of `/members/v1/profession_tags`: the choices of the profile editor and its video limits. */
class ProfessionTags : BaseBean() {
    var educations: List<DeviceAuthSwitchBean.PurposeBean>? = null
    var professions: List<DeviceAuthSwitchBean.PurposeBean>? = null
    var tags: List<ChildrenBean>? = null
    var video_max_size: Int? = null
    var video_max_duration: Int? = null
    var video_max_tips: String? = null
}
