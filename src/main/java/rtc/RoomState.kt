package rtc

/**
 * Room kinds, each with a mutable string value.
 */
enum class RoomState(var value: String) {
    AUDIO_ROOM("audio_room"),
    VIDEO_ROOM("video_room"),
    VIDEO_CALL("video_call"),
    SMALL_TEAM("small_team"),
    MASK_ROOM("mask_room")
}
