/*
 * Declares the party-room HTTP endpoints as a Retrofit interface, so a Retrofit instance generates
 * the implementation and each method only describes a request. The endpoints cover the room list
 * and tabs, opening, joining, changing, leaving and closing rooms, mic requests, invites and
 * responses, admin and ban actions, chat and thank-you messages, rewards and tasks, ranks, and the
 * wheel game. Some methods return Call<ResponseBaseBean<T>> and others return ResultCall<T>, so
 * callers have to handle the two shapes differently. Most POST methods take a HashMap<String,
 * Any?> body, so the key names and value types are not checked at compile time and must match what
 * the server reads.
 */
package app.evbero

import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.PartyUserTask
import com.zaldanor.evbero.data.bean.PartyDurationRewardBean
import com.zaldanor.evbero.data.bean.PartyListBean
import com.zaldanor.evbero.data.bean.NorviTraApplyMicBean
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import com.zaldanor.evbero.data.bean.NorviTraPersonalRank
import com.zaldanor.evbero.data.bean.NorviTraRequestMicListBean
import com.zaldanor.evbero.data.bean.NorviTraRequestWeeklyBean
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo
import com.zaldanor.evbero.data.bean.NorviTraSetAutoMicBean
import com.zaldanor.evbero.data.bean.NorviTraThankContent
import com.zaldanor.evbero.data.bean.NorviTraWheelGameInfo
import com.zaldanor.evbero.data.bean.PartyTabBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EvbeRoApi {

    /**
     * 房间列表
     * /live/v1/party_room/list
     */
    @GET("/live/v1/party_room/list")
    fun roomList(
        @Query("live_id") liveId: Int? = 0,
        @Query("type") type: Int? = 0,
        @Query("page_size") pageSize: Int = 20,
    ): Call<ResponseBaseBean<PartyListBean>>

    /**
     * 获取房间和tab信息
     * /live/v1/party_room/tab_info
     */
    @GET("/live/v1/party_room/tab_info")
    fun getTabInfo(): Call<ResponseBaseBean<PartyTabBean>>

    /**
     * Open Room
     * 开启房间
     */
    @POST("/live/v1/party_room/open_room")
    fun openRoom(@Body params: OpenRoomRequest): ResultCall<NorviTraRoomBean>

    /**
     * Join Room
     * 进入房间
     */
    @POST("/live/v1/party_room/join_room")
    fun joinRoom(@Body params: HashMap<String, Any?>): ResultCall<NorviTraRoomBean>

    /**
     * Change Room Info
     * 修改房间信息
     */
    @POST("/live/v1/party_room/change_room_info")
    fun changeRoomInfo(@Body params: HashMap<String, Any?>): ResultCall<NorviTraMemberBean>

    /**
     * Get Room Info
     * 获取房间信息
     */
    @GET("/live/v1/party_room/info")
    fun getRoomInfo(
        @Query("room_id") roomId: Int?,
        @Query("live_id") liveId: Int?,
        @Query("scene") scene: Int?,
        @Query("mode") mode: Int?,
        @Query("rank_type") rank_type: String?,
    ): ResultCall<NorviTraRoomBean>

    /**
     * Change Room Mode
     * 切换房间模式
     */
    @POST("/live/v1/party_room/change_room_mode")
    fun changeRoomMode(@Body params: HashMap<String, Any?>): ResultCall<NorviTraRoomBean>

    /**
     * Close Room
     * 关闭房间
     */
    @POST("/live/v1/party_room/close_room")
    fun closeRoom(@Body params: HashMap<String, Any?>): ResultCall<NorviTraRoomBean>

    /**
     * Leave Room
     * 离开房间
     */
    @POST("/live/v1/party_room/leave_room")
    fun leaveRoom(@Body params: HashMap<String, Any?>): ResultCall<NorviTraRoomBean>

    /**
     * Send Chat Msg
     * 发送聊天消息
     */
    @POST("/live/v1/party_room/send_chat_msg")
    fun sendChatMsg(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * 任务监控
     */
    @GET("/member-asset/v1/task/task_monitor")
    fun getTaskMonitor(
        @Query("task_type") tab_type: String,
        @Query("scene") scene: String,
    ): Call<ResponseBaseBean<PartyUserTask>>

    /**
     * 派对房上麦时长上报
     */
    @POST("/live/v1/party_room/report_wheat_duration")
    fun reportWheatDuration(@Body params: HashMap<String, Any?>): ResultCall<PartyDurationRewardBean>

    /**
     * 派对房运营位
     */
    @GET("/v1/operation_position/party_room")
    fun getOperationPosition(
        @Query("live_id") live_id: Int?,
        @Query("room_id") room_id: Int?,
        @Query("mode") mode: Int?,
    ): Call<ResponseBaseBean<OperationPositionBean>>

    /**
     * Request On Mic List
     * 上麦申请列表
     */
    @GET("/live/v1/party_room/request_on_mic_list")
    fun getRequestOnMicList(
        @Query("room_id") room_id: Int?,
        @Query("live_id") live_id: Int?
    ): ResultCall<NorviTraApplyMicBean>

    /**
     * On Mic Request
     * 申请上麦
     */
    @POST("/live/v1/party_room/on_mic_request")
    fun onMicRequest(@Body params: HashMap<String, Any?>): ResultCall<NorviTraMemberBean>

    /**
     * Receive Gift List
     * 收礼列表
     */
    @GET("/live/v1/party_room/receive_gift_list")
    fun getReceiveGiftList(@Query("member_id") member_id: String): ResultCall<NorviTraRequestMicListBean>

    /**
     * Invite On Mic
     * 邀请上麦
     */
    @POST("/live/v1/party_room/invite_on_mic")
    fun inviteOnMic(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * Deal Invite On Mic
     * 处理上麦邀请
     */
    @POST("/live/v1/party_room/deal_invite_on_mic")
    fun dealInviteOnMic(@Body params: HashMap<String, Any?>): ResultCall<NorviTraMemberBean>

    /**
     * On Mic Response
     * 上麦申请接受或拒绝
     */
    @POST("/live/v1/party_room/on_mic_response")
    fun onMicResponse(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * deal auto mic
     * 自动连麦设置
     */
    @POST("/live/v1/party_room/deal_auto_mic")
    fun dealAutoMic(@Body params: HashMap<String, Any?>): ResultCall<NorviTraSetAutoMicBean>

    /**
     * mic switch
     * 麦克开关
     */
    @POST("/live/v1/party_room/mic_switch")
    fun micSwitch(@Body params: HashMap<String, Any?>): ResultCall<NorviTraMemberBean>

    /**
     * Ban User
     * 封禁用户
     */
    @POST("/live/v1/party_room/ban_user")
    fun banUser(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * Off Mic
     * 下麦
     */
    @POST("/live/v1/party_room/off_mic")
    fun offMic(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * Add Room Admin
     * 添加房管
     */
    @POST("/live/v1/party_room/add_room_admin")
    fun addRoomAdmin(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * Remove Room Admin
     * 移除房管
     */
    @POST("/live/v1/party_room/remove_room_admin")
    fun removeRoomAdmin(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * Member Card
     * 成员资料卡
     */
    @GET("/live/v1/party_room/member_card")
    fun getMemberCard(
        @Query("room_id") room_id: Int?,
        @Query("live_id") live_id: Int?,
        @Query("target_id") target_id: String,
        @Query("mode") mode: Int?,
    ): ResultCall<NorviTraRoomMiniCardInfo>

    /**
     * Thank Consume Content
     * 获取感谢消费文案
     */
    @GET("/live/v1/party_room/thank_consume_content")
    fun getThankConsumeContent(@Query("content_id") content_id: Int?): ResultCall<NorviTraThankContent>

    /**
     * Send Thank Consume Content
     * 发送感谢消费文案
     */
    @POST("/live/v1/party_room/send_thank_consume_content")
    fun sendThankConsumeContent(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * Take Award
     * 领取任务奖励
     */
    @POST("/member-asset/v1/take_award")
    fun takeAward(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * Roll Dice
     * 游戏掷色子上报
     */
    @POST("/live/v1/party_room/roll_dice")
    fun rollDice(@Body params: HashMap<String, Any?>): ResultCall<Void>

    /**
     * 个人排行
     */
    @GET("/live/v1/party_room/personal_rank")
    fun getPersonalRank(
        @Query("room_id") room_id: Int,
        @Query("target_id") target_id: String?,
        @Query("rank_type") rank_type: String?
    ): ResultCall<NorviTraPersonalRank>

    /**
     * 房间周榜
     */
    @GET("/v1/game/room_week_rank")
    fun getRoomWeekRank(
        @Query("room_id") room_id: String?,
        @Query("room_type") room_type: String?
    ): ResultCall<NorviTraRequestWeeklyBean>

    /**
     * 转盘游戏信息
     */
    @GET("/v1/game/survival_wheel/info")
    fun getSurvivalWheelInfo(@Query("room_id") room_id: Int): ResultCall<NorviTraWheelGameInfo>
}
