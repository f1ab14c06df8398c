/*
 * View model for one chat list row. It holds the raw MsgBean, row metadata such as itemType,
 * owner, avatar, sex and time, optional bubble styling, and nullable payload fields, one per
 * message kind, all null by default.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.gift.GiftSend
import com.garsavo.database.bean.MsgBean
import com.garsavo.bean.TextBean
import com.garsavo.bean.VideoBean
import com.core.common.bean.BaseBean

class MessageUIBean : BaseBean(){
    var rawMsg: MsgBean? = null//原始消息内容
     /**
      * Defaults to -1 until a row type is assigned.
      */
     var itemType = -1
     var userId = ""//消息内容所属人
     var headUrl = ""// 头像
     var sex = 0//性别
     var msgId = ""
     var dateStr = "" // 消息时间 已解析过
     var dateTime = 0L // 消息时间 未解析过
     var showTime = false //是否显示时间
    @JvmName("setShowTimeFlag") fun setShowTime(show: Boolean) { showTime = show }
    var hintAppointmentBean: com.garsavo.bean.HintAppointmentBean? = null // 预约视频卡片
    var bubbleBg: android.graphics.drawable.Drawable? = null // 聊天气泡背景, null 用默认
    var bubbleTextColor: Int? = null
    var bubbleSubTextColor: Int? = null

     var audio: AudioBean? = null//语音消息内容
     var hint: HintBean? = null//提示信息
     var image: ImageBean? =null //照片消息内容
     var videoBean: VideoBean? = null//视频消息内容
     var hintVideo: HintVideoBean? = null//视频提示信息
     var text: TextBean? = null//文本消息内容
     var gift: GiftSend? = null //礼物消息内容
     var teamBean: TeamBean? = null//组队信息
     var customAction: CustomActionBean? = null//通用展示内容
     var bothSideText: BothSideTextBean?= null //翻译展示内容

     var qaButtonDef: QAButtonDefBean?= null //问题定义信息
     var qaOptionDef: QAOptionDefBean?= null //问题选项
     var memberExtendBean: com.garsavo.bean.net.MemberExtendBean.MemberStatusBean? = null // 关注提示卡片的对方资料
     var momentBean: com.core.common.bean.member.MomentDetailBean? = null // 动态卡片
}
