/*
 * Enumerates page sources as string keys paired with Chinese labels.
 */
package app.payment

enum class PageSource(val value: String, val des: String) {
    MY_PAGE("my_page", "我的"),
    CHAT("chat", "会话消息"),
    VIDEO("video", "视频"),
    PARTY("party", "语音房"),
    VOICE("voice", "语音房"),
    LIVE("live", "秀场"),
}
