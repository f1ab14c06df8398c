package app.chat.type

/**
 * Where the gift panel is opened; value is the scene name sent to the backend and to the trackers.
 */
enum class GiftSource(val value: String) {
    CONVERSATION("conversation"),
    PARTY_ROOM("party_room"),
    SHOW_ROOM("live_room"),
    VOICE_ROOM("6_voice_room"),
    LADO_VOICE_ROOM("honey_room"),
    LIVEROOM_VIDEO("live_room_video")
}
