/*
 * Live-room kinds, each carrying a mutable push width and height and each convertible to a
 * RoomState.
 */
package rtc

/**
 * 直播间类型
 */
enum class LiveType(var pushWidth: Int, var pushHeight: Int) {
    VIDEO_LIVE(656, 700),//声网视频直播--
    AUDIO_LIVE(16, 16),//语音直播--多人
    VIDEO_CALL(360, 560),//1v1视频
    AUDIO_VIDEO_ITEM(582, 660),
    SMALL_TEAM(16, 16),//语音直播--单人 小队
    MASK_LIVE(16, 16),//面具厅
    PK_LIVE(360, 240),//pk直播分辨率(竖屏)
    PK_LIVE_VIDEO_HALL(480, 480)

    ;

    /**
     * 直播间类型转换为RoomState
     */
    fun asStateType(): RoomState {
        // Several types map to the same state. AUDIO_VIDEO_ITEM shares AUDIO_ROOM, and the else
        // branch sends PK_LIVE and PK_LIVE_VIDEO_HALL to VIDEO_CALL.
        return when (this) {
            AUDIO_LIVE -> RoomState.AUDIO_ROOM
            VIDEO_LIVE -> RoomState.VIDEO_ROOM
            VIDEO_CALL -> RoomState.VIDEO_CALL
            AUDIO_VIDEO_ITEM -> RoomState.AUDIO_ROOM
            LiveType.SMALL_TEAM -> RoomState.SMALL_TEAM
            LiveType.MASK_LIVE -> RoomState.MASK_ROOM
            else -> {
                RoomState.VIDEO_CALL
            }
        }
    }
}
