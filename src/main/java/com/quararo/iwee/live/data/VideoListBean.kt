/*
 * One page of VideoListItem members with an end flag and a should_sink Int.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

data class VideoListBean(
    val is_over:Boolean? = null,
    val member_list:ArrayList<VideoListItem>? = null,
    val should_sink:Int? = null // 是否需要下沉
): BaseBean()
