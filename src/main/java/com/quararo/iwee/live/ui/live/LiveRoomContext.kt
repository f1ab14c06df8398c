/*
 * Bundles the optional view callbacks, controller and current member, and derives the room and
 * ownership on every read. A room owner id that is null or empty never counts as the self room,
 * even if the member id is null too.
 */
package com.quararo.iwee.live.ui.live

import android.text.TextUtils
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member

/**
 * 直播房间上下文：视图回调、控制器与当前用户。
 */
open class LiveRoomContext(
    val view: LiveFragmentView?,
    val controller: LiveRoomController?,
    val member: Member?,
) {
    /**
     * Read through the controller on each access; it is null when the controller, its holder or
     * the room is null.
     */
    val videoRoom: VideoRoom? get() = controller?.videoRoomHolder()?.room

    /** 房间主人是否为当前用户。 */
    val isSelfRoom: Boolean
        get() = !TextUtils.isEmpty(videoRoom?.member?.id) && videoRoom?.member?.id == member?.id
}
