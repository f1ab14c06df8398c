package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/** 实景视频 用户头像 */
data class MemberAvatarsBean(val avatar: String? = null) : BaseBean()
