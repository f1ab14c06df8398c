package rtc

/**
 * 云服务商
 */
enum class RtcVendor(val value: String) {
    //声网
    AGORA("1"),

    //腾讯
    TENCENT("2"),

    //即构
    ZEGO("3")
}
