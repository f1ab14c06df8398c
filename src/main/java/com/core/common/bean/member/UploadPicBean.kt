package com.core.common.bean.member

import com.core.common.bean.BaseBean

/** Answer of POST /v1/member_moment/publish_v2: the new moment's id and the stored picture URLs. */
data class UploadPicBean(
    val moment_id: Int? = null,
    val pics: List<String>? = null,
) : BaseBean()
