/*
 * Declares Retrofit endpoints for love room matching, room start, info, operation and hang-up,
 * messages, evaluations, online-duration rewards, the auto-match switch and quality or event
 * reports. Retrofit builds the implementation from these annotations. Most methods return
 * ResultCall, while takeDurationReward and sayHi return a plain Call around ResponseBaseBean.
 * Paths with a leading slash resolve from the host root and drop any path in the base URL, while
 * paths without one are appended to the base URL's path.
 */
package live

import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.anchor.AnchorTimeBoxReward
import com.core.common.bean.live.AnchorLimitTips
import com.core.common.bean.live.AnchorNewTask
import com.core.common.bean.live.AppointCallbackRequest
import com.core.common.bean.live.AutoMatchStatusBean
import com.core.common.bean.live.EvaluationReview
import com.core.common.bean.live.NoFaceCallbackRequest
import com.core.common.bean.live.OnlineDurationBean
import com.core.common.bean.live.SayHiBean
import com.core.common.bean.live.VideoRoom
import com.quararo.common.data.bean.AvatarListBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoveRoomApi {
    /**
     * A null popId drops pop_id from the form, while reason is a required String and is always
     * sent.
     */
    @FormUrlEncoded
    @POST("/live/v1/love_room/match_pop")
    fun requestMatchPop(
        @Field("target_id") targetId: String,
        @Field("status") status: Int,
        @Field("action") action: Int,
        @Field("scene") scene: Int,
        @Field("pop_id") popId: Long?,
        @Field("reason") reason: String
    ): ResultCall<Any>


    /**
     * Everything goes in the query string, and reqNation falls back to Hot; gender is a String
     * here but an Int in startMatch.
     */
    @GET("/live/v1/love_room/video_list_new")
    fun getVideoList(
        @Query("language") strLanguageCode: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("online") onlineStatus: Int,
        @Query("req_nation") reqNation: String = "Hot",
        @Query("gender") gender: String
    ): ResultCall<AvatarListBean>


    /**
     * Read side of the auto-match switch whose write side is setAutoMatchStatus.
     */
    @GET("/members/v1/match_switch/list")
    fun getAutoMatchStatus(
    ): ResultCall<AutoMatchStatusBean>


    /**
     * action, app_state and float_view_permission are dropped from the form when null, so callers
     * can report durations without them.
     */
    @FormUrlEncoded
    @POST("/v1/device/callback/online_duration_new")
    fun reportOnlineDuration(
        @Field("duration") duration: Int,
        @Field("real_time_live") realTimeLive: Int,
        @Field("reward_type") rewardType: Int,
        @Field("reward_id") rewardId: String,
        @Field("reward_current_duration") rewardCurrentDuration: Int,
        @Field("action") action: Int?,
        @Field("app_state") appState: Int?,
        @Field("float_view_permission") floatViewPermission: Int?
    ): ResultCall<OnlineDurationBean>

    /**
     * The map body is encoded by the Retrofit instance's converter, and the raw Call must be
     * executed or enqueued by the caller, who then unwraps ResponseBaseBean itself.
     */
    @POST("/member-asset/v1/duration_reward/take")
    fun takeDurationReward(@Body data: HashMap<String,String>): Call<ResponseBaseBean<AnchorTimeBoxReward>>

    /**
     * With no leading slash, this path joins the base URL's path; the POST carries only count in
     * its query and has no body.
     */
    @POST(value = "live/v1/love_room/quick_match")
    fun quickMatch(
        @Query("count") count: Int
    ): ResultCall<VideoRoom>

    @GET("live/v1/evaluation/review")
    fun getEvaluationReview(
        @Query("live_id") liveId: String
    ): ResultCall<EvaluationReview>

    /**
     * The message text travels URL-encoded in the query string, not in a body.
     */
    @POST(value = "live/v1/love_room/message")
    fun sendLiveMessage(
        @Query("live_id") liveId: String,
        @Query("target_id") targetId: String,
        @Query("message") message: String
    ): ResultCall<Any>

    /**
     * Only timestamp, count, mode, targetId and comeFrom are required; the rest default to 0,
     * empty strings or null, and only a null popId is left out.
     */
    @POST(value = "live/v1/love_room/start")
    fun startMatch(
        @Query("timestamp") timestamp: String,
        @Query("count") count: Int,
        @Query("mode") mode: Int,
        @Query("target_id") targetId: String,
        @Query("come_from") comeFrom: Int,
        @Query("gender") gender: Int = 0,
        @Query("action") action: Int = 0,
        @Query("action_type") actionType: Int = 0,
        @Query("match_mode") matchMode: String = "",
        @Query("trace_id") traceId: String = "",
        @Query("jump_type") jumpType: String = "",
        @Query("live_id") liveId: String = "",
        @Query("reason") reason: String = "",
        @Query("pop_id") popId: Long? = null
    ): ResultCall<VideoRoom>

    @POST("/live/v1/love_room/report_first_frame")
    fun reportFirstFrame(
        @Body data: HashMap<String, Any>
    ): ResultCall<Any>


    //status参数是int
    @POST("/members/v1/match_switch/set")
    fun setAutoMatchStatus(
        @Query("name") name: String = "match_switch",
        @Query("value") status: Int
    ): ResultCall<AnchorLimitTips>

    /**
     * Sends twelve required form fields: bit rates, packet counts and camera_status are Ints,
     * while stall and loss rates, first_frame_time and net_quality are Floats.
     */
    @FormUrlEncoded
    @POST("/live/v1/love_room/report_rate")
    fun reportNetworkRate(
        @Field("live_id") liveId: String,
        @Field("send_bit_rate") sendBitRate: Int,
        @Field("receive_bit_rate") receiveBitRate: Int,
        @Field("stall_rate") stallRate: Float,
        @Field("send_pac_tip_num") sendPacTipNum: Int,
        @Field("receive_pac_tip_num") receivePacTipNum: Int,
        @Field("send_pac_loss_rate") sendPacLossRate: Float,
        @Field("receive_pac_loss_rate") receivePacLossRate: Float,
        @Field("first_frame_time") firstFrameTime: Float,
        @Field("error_occasion") errorOccasion: String,
        @Field("camera_status") cameraStatus: Int,
        @Field("net_quality") netQuality: Float
    ): ResultCall<Any>

    @GET("members/v1/anchor/task_monitor")
    fun getAnchorTask(
        @Query("task_type") type: String
    ): ResultCall<AnchorNewTask>


    /**
     * The Kotlin names differ from the keys: type is sent as come_from and gender as
     * target_gender; endReason is omitted when null, unlike in hangUp, where it is required.
     */
    @POST("live/v1/love_room/operation")
    fun operateRoom(
        @Query("mode") mode: Int,
        @Query("source") source: Int,
        @Query("target_id") targetId: String,
        @Query("action") action: Int,
        @Query("come_from") type: Int,
        @Query("target_gender") gender: Int,
        @Query("trace_id") traceId: String,
        @Query("live_id") liveId: String,
        @Query("end_reason") endReason: String?
    ): ResultCall<VideoRoom>

    /**
     * Sends four required Strings in the query of a POST with no body.
     */
    @POST(value = "live/v1/love_room/hang_up")
    fun hangUp(
        @Query("live_id") liveId: String,
        @Query("room_id") roomId: String,
        @Query("end_reason") endReason: String,
        @Query("trace_id") traceId: String
    ): ResultCall<Any>

    /**
     * Has the same raw Call shape as takeDurationReward, with a map body of any value types.
     */
    @POST(value = "/msg/v1/l/say_hi")
    fun sayHi(
        @Body data: HashMap<String, Any>
    ): Call<ResponseBaseBean<SayHiBean>>

    @FormUrlEncoded
    @POST(value = "live/v1/love_room/report_guidance")
    fun reportGuidance(
        @Field("name") name: String
    ): ResultCall<Any>


    /**
     * The star count may be null.
     */
    @FormUrlEncoded
    @POST(value = "live/v1/evaluation/submit")
    fun submitEvaluation(
        @Field("live_id") liveId: String,
        @Field("star_count") starCount: Int?
    ): ResultCall<Any>


    /**
     * The scene may be null.
     */
    @GET(value = "live/v1/love_room/info")
    fun getRoomInfo(
        @Query("room_id") roomId: String,
        @Query("live_id") liveId: String,
        @Query("scene") scene: Int?
    ): ResultCall<VideoRoom>

    /**
     * 无人脸回调
     */
    @POST(value = "live/v1/love_room/no_face_callback")
    fun reportNoFaceCallback(
        @Body req: NoFaceCallbackRequest
    ): ResultCall<Any>


    /**
     * 预约弹窗回调
     */
    @POST(value = "/live/v1/love_room/appointment_callback")
    fun reportAppointCallback(
        @Body req: AppointCallbackRequest
    ): ResultCall<Any>

    /**
     * Marks the records of one kind as read; "video_history" is the call records.
     */
    @FormUrlEncoded
    @POST("/live/v1/call_record/read")
    fun markRead(@Field("read_type") readType: String): ResultCall<Any>

}
