/*
 * Media options for a channel: which local tracks to publish, whether to auto-subscribe to remote
 * audio and video, the client role, and whether recording or playout is enabled.
 */
package rtc.stats

data class ChannelMediaOptions(
    val publishCameraTrack: Boolean,// 是否要发布camera采集的视频
    val publishScreenCaptureVideo: Boolean,// 是否要发布screen采集的视频
    val publishScreenCaptureAudio: Boolean,// 是否要发布screen采集的声音
    val autoSubscribeAudio: Boolean,//自动订阅所有远端音频流
    val autoSubscribeVideo: Boolean,//自动订阅所有远端视频流
    val publishMicrophoneTrack: Boolean,//是否需要采集和发送本地音频给远端
    val clientRoleType: Int,//用户角色
    val enableAudioRecordingOrPlayout: Boolean,
)
