package app.session

/**
 * state and options are plain constructor parameters, not properties, so the empty body drops them
 * and instances keep only the var fields.
 */
internal class SessionInfo(
    //会话Id
    var sessionId: String? = null,
    //会话模式, 长链接、短链接 ...
    var mode: Int = 0,
    //会话类型, 音视频、IM ...
    var type: Int = 0,
    //会话状态...
    state: SessionState? = null,
    //会话配置...
    options: SessionOptions? = null,
    var extra: String? = null,
) {

}
