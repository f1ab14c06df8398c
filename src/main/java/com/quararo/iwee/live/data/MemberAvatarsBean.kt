package com.quararo.iwee.live.data

import base.BaseBean

/** 实景视频 用户头像 */
data class MemberAvatarsBean(val avatar: String? = null) : BaseBean()
