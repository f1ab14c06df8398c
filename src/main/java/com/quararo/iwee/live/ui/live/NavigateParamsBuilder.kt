/*
 * Route-builder callback that adds four params: the id of the peer member found in the fragment's
 * videoRoom, the two titles given at construction, and the room's live_id.
 */
package com.quararo.iwee.live.ui.live

import app.room.findPeerMember
import router.RouteBuilder
import com.core.common.bean.member.Member
import com.live.api.ui.live.LiveFragment

/**
 * 为跳转填充对方用户 id、标题与直播 id 参数。
 */
class NavigateParamsBuilder(
    private val fragment: LiveFragment,
    private val title: String,
    private val titleCn: String,
) : (RouteBuilder) -> Unit {

    fun buildParams(builder: RouteBuilder) {
        // When videoRoom is null or no peer is found, targetId is passed as null; liveId is also
        // null without a room.
        val peer: Member? = fragment.videoRoom?.findPeerMember()
        builder.param("targetId", peer?.id)
        builder.param("title", title)
        builder.param("titleCn", titleCn)
        builder.param("liveId", fragment.videoRoom?.live_id)
    }

    override fun invoke(builder: RouteBuilder) {
        buildParams(builder)
    }
}
