/*
 * Carries one party-room chat message as a set of nullable, mutable fields, each group serving a
 * different message kind: role changes, gifts, shared rooms, images, dice and flying-chess games,
 * couple tips and banners. No field depends on another in code, and nothing is validated, so which
 * fields are filled is decided by whoever builds the message.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.zaldanor.evbero.data.msg.AirplaneBean
import com.zaldanor.evbero.data.msg.GameInfo
import com.zaldanor.evbero.data.msg.MsgTipCouple
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * 派对房聊天消息发送基类
 */
class NorviTraChatMsgBean : BaseBean() {
    var isRead: Boolean = false
    var status: Boolean = false
    var addTimeStamp: Long? = null

    var meta_type: String? = null
    var small_mete_type: String? = null
    var text: String? = null
    var show_icon: HashMap<String, String>? = null  //key为图标名称（日文或者中文），value为地址
    var show_time: Long? = null
    /**
     * Nullable despite the false default, so readers must handle null separately from false.
     */
    var need_vibrate: Boolean? = false

    //角色变化
    var sendMember: Member? = null
    var acceptMember: Member? = null
    var icon_url: String? = null  //角色变化小图标
    var bg_url: String? = null

    //礼物
    var gift: Gift? = null
    var giftCount: Int? = null  //接收到的数量
    var award_count: Int? = null //打赏礼物单个礼物打赏次数 如果不大于1，隐藏*1
    var award_times: Int? = null //打赏打赏次数
    /**
     * A ConcurrentLinkedDeque of gift counts, so values can be added and polled from both ends by
     * several threads without caller-side locking.
     */
    var giftCountDeque: ConcurrentLinkedDeque<Int>? = null

    var live_members: java.util.ArrayList<Member>? = null
    var times: String? = null

    var live_room: NorviTraRoomInfoBean? = null  //分享房间
    var title: String? = null

    var images: java.util.ArrayList<String>? = null

    var reward_level: Int? = null

    var dice_roll_result: Int? = null //骰子点数结果 1-6
    var game: NorviTraGame? = null  //飞行棋可以返回游戏block信息

    var game_info: GameInfo? = null
    var couple_info: MsgTipCouple? = null
    var airplane: AirplaneBean? = null

    //派对房横幅消息体
    var banner: OperationPositionBean.OperationBean? = null

    var show_num: Int? = null  //礼物的图标显示的数量
}
