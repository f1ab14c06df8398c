package com.core.common.bean.live

import com.core.common.bean.BaseBean
import com.core.common.bean.member.PartyInfo

/**
 * description ：主播卡片
 */
data class LiveAnchorStatus(


    val member_id: String? = null,

    /**
     * 主播的id
     */
    val member_uid: String? = null,


    val price: Int? = null,



    /*
        online_status 表示主播在线状态
             内容为0：表示 在私聊，忙碌
              ******内容为1：表示 直播-1v1
             内容为2：表示 在线（免费或者付费）-不分性别  与online_status=3互斥
             内容为3：表示 匹配-主播上方不显示漂浮
             内容为4：表示 派对
    * */
    val online_status: Int? = null,


    /*
        free 表示是否支持免费
        内容为0：表示不支持免费，设置价格
        内容为1：表示支持免费，设置价格
   * */
    val free: Int? = null,


    var ticket_price: Int? = null,       //剩余价格 单位：分
    val video_type: String? = null,    //free/free_warm_up/paid
    val original_video_cost: Int? = null, //原始消耗
    val countdown: Int? = null,//倒计时结束时间


    val party_info: PartyInfo? = null, //派对信息


    //    全局控制字段。为 0的话 即使接口返回为主播也要进入观众模式
    var show_live: Int? = null,


    var item_type: String? = null                  //real/fake/video/live/WebNewUser/WebNewUserZero/WebFirst15S/vip10S/exp10S

) : BaseBean()
