/*
 * Holds the payload of a video-invitation push: its status, the inviting member, call time,
 * conversation and room ids, cost, and routing data such as a web URL, an Android router and its
 * params.
 */
package com.zaldanor.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.WebViewRouteBean
import com.garsavo.bean.InviteMember

/**
 * Each field can be left out, since all default to null except notice_title and
 * notice_description, which default to empty strings.
 */
data class VideoPushBean(

    val status: Int? = null,

    val member_info: InviteMember? = null,

    //视频邀请 拨打时间
    val timestamp: Long? = null,

    val come_from: Int? = null,

    val live_id: String? = null,

    var notice_title: String = "",

    var notice_description: String = "",

    var conversation_id : String? = null,

    var video_cost : Int?  = null,

    var web_url : String? = null,

    var android_router : String? = null,

    var params : MutableList<WebViewRouteBean.Param>? = null,


    var room_id : String? = null,


    var mode : String? = null,

    var member_uid : String? = null

): BaseBean()
