/*
 * Declares the member, relation, asset, gift, CP and message endpoints as a Retrofit service
 * interface, and Retrofit builds the implementation from the annotations when ApiClient creates
 * the service. Methods return either a ResultCall, which MemberRepository drives with async and
 * onSuccess/onError, or a plain Retrofit Call over ResponseBaseBean, which is run with executeCall
 * and onResponse/onFailure. Body parameters are serialized as the request body, Query values go
 * into the URL and Field values are sent as form pairs. Retrofit leaves out null Query and Field
 * values.
 */
package app.member

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.member.AgentCoinCount
import com.core.common.bean.member.CoinCount
import com.core.common.bean.member.Member
import com.core.common.bean.member.MemberRelationBean
import com.core.common.bean.member.PartyUserTask
import com.core.common.bean.member.SignData
import com.core.common.bean.member.SignInResult
import com.core.common.bean.member.ThumbsUpBean
import com.core.common.bean.member.request.CpApplyRequest
import com.core.common.bean.member.request.CpReplyRequest
import com.core.common.bean.member.request.PlayGameActionRequest
import com.core.common.bean.member.request.RedEnvelopeRequest
import com.core.common.bean.member.request.TransferCoinRequest
import com.core.common.bean.member.request.VideoDeleteRequest
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.bean.member.response.FollowBean
import com.core.common.bean.member.response.GiftResponse
import com.core.common.bean.member.response.GiftSendResponse
import com.core.common.bean.member.response.MemberItemBean
import com.core.common.bean.member.response.MomentTipsAndAvatarBean
import com.core.common.bean.msg.request.MsgInsteadRequest
import com.core.common.bean.msg.response.InsteadMsgBean
import app.network.call.ResultCall
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList
import java.util.HashMap

interface MemberApi {

    /**
     * The map is serialized whole as the body, so the caller supplies every key; unfollow takes
     * the same form.
     */
    @POST("/v1/relations/follow")
    fun follow(@Body param: HashMap<String, Any>): ResultCall<FollowBean>

    @POST("/v1/relations/unfollow")
    fun unfollow(@Body param: HashMap<String, Any>): ResultCall<FollowBean>

    /**
     * 获取操作位信息
     *
     */
    @GET("/v1/operation_position/mine")
    fun getOperationPosition(): Call<ResponseBaseBean<OperationPositionBean>>


    /**
     * Both query values are nullable, and a null one is omitted from the URL.
     * MemberRepository.getPartyUserTask passes its partyId as task_category and its showType as
     * scene.
     */
    @GET("/member-asset/v1/task/task_monitor")
    fun getTaskMonitor(@Query("task_category") taskCategory:String?,@Query("scene") scene:String?): ResultCall<PartyUserTask>

    @GET("/member-asset/v1/task/sign_data")
    fun getSignData(): ResultCall<SignData>

    @POST("/member-asset/v1/task/sign")
    fun signIn(): ResultCall<SignInResult>

    /**
     * 获取点赞数
     *
     */
    @GET("/v1/relations/thumbs_up_count")
    fun getThumbsUpCount(@Query("target_id")targetId: String): ResultCall<ThumbsUpBean>

    /**
     * 点赞
     *
     */
    @FormUrlEncoded
    @POST("/v1/relations/thumbs_up")
    fun thumbsUp(@Field("target_id")targetId: String,@Field("status")status: Int,@Field("source")source: Int): ResultCall<String>

    @GET("/auth/v1/register/moments_and_avatars")
    fun getMomentTipsAndAvatars(): ResultCall<MomentTipsAndAvatarBean>

    @GET("/pays/v1/coin_seller/get_info")
    fun getAgentCoinCount():ResultCall<AgentCoinCount>

    /**
     * target_ids is a List, so Retrofit sends one target_ids pair per item. The parameter named
     * source fills the scene field and the one named scene fills the source field.
     * MemberRepository.getLiveAnchorStatus passes sceneId, sceneType, scene and authorization by
     * position, so they land in scene, source, action and show_room_host_id.
     */
    @FormUrlEncoded
    @POST("/live/v1/love_room/anchor_status")
    fun getAnchorStatus(@Field("target_ids")roomUids: List<String>?, @Field("scene")source : String?, @Field("source")scene : String?, @Field("action")action : Int?, @Field("show_room_host_id")showHostId : String?): ResultCall<ArrayList<LiveAnchorStatus>>

    /**
     * Returns a plain Call; MemberRepository.deleteVideo reads the body's error field when the
     * response is not successful.
     */
    @POST("/members/v1/video/delete")
    fun deleteVideo(@Body request: VideoDeleteRequest): Call<ResponseBaseBean<Any>>

    /**
     * scene may be null, in which case only member_id is sent, as
     * MemberInfoFetcher.setResultCallback does for the signed-in user.
     */
    @GET("/members/v1/info")
    fun getMemberInfo(@Query("member_id") uid: String?, @Query("scene") scene: String?): Call<ResponseBaseBean<Member>>

    @GET("/v1/relations/query")
    fun queryRelation(@Query("target_id") targetId: String): ResultCall<MemberRelationBean>

    @POST("/msg/v1/instead")
    fun sendInsteadMessage(@Body request: MsgInsteadRequest): Call<ResponseBaseBean<InsteadMsgBean>>

    @GET("/msg/v1/get_say_hi")
    fun getSayHi(@Query("action")action: Int): Call<ResponseBaseBean<InsteadMsgBean>>


    @POST("/v1/game/send_red_envelope")
    fun sendRedEnvelope(@Body request: RedEnvelopeRequest):ResultCall<Any>

    /**
     * MemberRepository.playGameAction starts this call with an empty async block, so its result is
     * not read.
     */
    @POST("/v1/game/play_game_action")
    fun playGameAction(@Body request: PlayGameActionRequest): ResultCall<Any>


    /*------------------------------------- CP相关 ------------------------*/
    /**
     * 发起CP申请
     */
    @POST("/members/v1/cp/apply")
    fun applyCp(@Body request: CpApplyRequest): ResultCall<Void>

    /**
     * 回复CP申请
     */
    @POST("/members/v1/cp/reply")
    fun replyCp(@Body request: CpReplyRequest): ResultCall<Void>

    /**
     * MemberRepository.getGift passes sceneId as source and sceneType as source_id.
     */
    @GET("/member-asset/v1/gift_guide")
    fun getGiftGuide(@Query("source") source:String?,@Query("source_id") sourceId:String?): Call<ResponseBaseBean<GiftResponse>>

    /**
     * 获取用户钱包
     */
    @GET("/member-asset/v1/asset")
    fun getCoinCount():ResultCall<CoinCount>

    /**
     * 查询自己是否可以添加对方CP
     */
    @GET("/members/v1/cp/add_able")
    fun getCpAddAble(@Query("scene_type") sceneType:String,@Query("target_uids") targetUids:String): ResultCall<CpAddAbleBean>

    /**
     * The payload is typed Any; MemberRepository.transferCoin reports only the success flag.
     */
    @POST("/pays/v1/coin_seller/do_transfer")
    fun transferCoin(@Body request: TransferCoinRequest):ResultCall<Any>

    /* -------------------- 对人送礼 ----------------- */

    @POST("/member-asset/v1/send_gifts_to_members")
    fun sendGiftsToMembers(@Body param: HashMap<String, Any?>): ResultCall<GiftSendResponse>

    @GET("/members/v1/mine_tab")
    fun getMineTab():ResultCall<MemberItemBean>
}
