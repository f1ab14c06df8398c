package app.config

/**
 * An empty string is the default for each address, meaning none has been configured.
 */
data class MemberConstant(
    //用户账号注销H5地址
    val memberDeleteH5: String = "",
    //社群使用指南 H5 地址
    var memberCommunityGuide: String = "",
    //福袋开奖记录 H5 地址
    var memberLuckyGiftRecord: String = "",
    //福袋类型 H5 地址
    var memberLuckyGiftType: String = "",
    //情侣空间功能介绍 H5 地址
    val memberCoupleSpace: String = "",
    //时光盒功能介绍 H5 地址
    val memberTimeBox: String = "",
    //房间等级说明 H5 地址
    val memberRoomLevel: String = "",
    //房间排行说明 H5 地址
    var memberRoomRankDesc: String = ""
)
