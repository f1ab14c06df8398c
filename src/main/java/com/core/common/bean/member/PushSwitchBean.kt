/*
 * Holds two push switches, each defaulting to null, so an unset switch stays distinct from false.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class PushSwitchBean(
    //好友上线通知
    val friend_online: Boolean? = null,
    //请求接通语音
    val video_call: Boolean? = null
) : BaseBean()
