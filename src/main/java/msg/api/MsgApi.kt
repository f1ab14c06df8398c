/*
 * Declares the Retrofit endpoints for chat messages, conversation lists, member data, quick
 * replies, call records and relations. Retrofit builds an implementation from these annotations,
 * and callers then execute or enqueue each returned call; most responses are wrapped in
 * ResponseBaseBean. Arguments travel as URL queries on GET methods, as form fields, as request
 * bodies converted by the configured converter, or as multipart parts for sending messages. The
 * interface keeps no state, and its calls can be made in any order.
 */
package msg.api

import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.msg.request.MsgQuickRequest
import com.core.common.bean.msg.request.MsgRewardRequest
import com.core.common.bean.msg.request.MsgSetTopRequest
import com.core.common.bean.msg.request.ReportStayRequest
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.common.bean.msg.response.RelationBean
import com.core.common.bean.msg.response.UrlBean
import com.garsavo.bean.net.CallRecordBean
import com.garsavo.bean.net.CallRecordUnread
import com.garsavo.bean.net.ConversationDetail
import com.garsavo.bean.net.ConversationMsgBean
import com.garsavo.bean.net.MemberExtendBean
import com.garsavo.bean.net.ReadMsgBean
import com.garsavo.bean.net.RewardBean
import com.garsavo.bean.net.SyncConversationBean
import com.garsavo.bean.net.VisitorsBean
import com.garsavo.database.bean.MsgBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface MsgApi {

    /**
     * Shares its path with getChatMessages but pages forward from after_seq_id with no
     * conversation filter, while getChatMessages pages backward from before_seq_id within one
     * conversation.
     */
    @GET("msg/v1/chat/msg")
    fun getChatMessagesAfter(
        @Query("size") size: Int,
        @Query("after_seq_id") afterSeqId :Int
    ) :Call<ResponseBaseBean<ConversationMsgBean>>

    /**
     * Retrofit drops a null query value, so a null conversationId sends only the cursor and the
     * size.
     */
    @GET("msg/v1/chat/msg")
    fun getChatMessages(
        @Query("conversation_id") conversationId: String?,
        @Query("before_seq_id") beforeSeqId :Int,  // 分页的游标 Id
        @Query("size") size :Int
    ) :Call<ResponseBaseBean<ConversationMsgBean>>


    /**
     * Returns ResultCall instead of Call, so Retrofit can build this method only when a call
     * adapter factory for that type is registered.
     */
    @POST("msg/v1/report_stay")
    fun reportStay(
        @Body params: ReportStayRequest
    ): ResultCall<Any>

    /**
     * remove all message of the given user
     * @param chatId conversation id
     * @param targetId target user id
     * @param seqId message sequence id
     */
    @FormUrlEncoded
    @POST("msg/v1/delete_chat")
    fun deleteChat(
        @Field("chat_id") chatId: String,
        @Field("target_id") targetId: String,
        @Field("seq_id") seqId: String
    ): Call<ResponseBaseBean<Any>>

    /**
     * The page number is passed in the parameter named next.
     */
    @GET("msg/v1/chat/list")
    fun getChatList(
        @Query("page") next: Int,
        @Query("size") size: Int
    ): Call<ResponseBaseBean<SyncConversationBean>>

    /**
     * Uses the same path as getChatList; all ids go in one string, so the caller must join them
     * beforehand.
     */
    @GET("msg/v1/chat/list")
    fun getConversationsByIds(
        @Query("conversation_ids") con_ids: String
    ): Call<ResponseBaseBean<SyncConversationBean>>

    /**
     * Retrofit sends a list field once per element, for example target_ids=a&target_ids=b, and
     * leaves out a null list or a null scene.
     */
    @FormUrlEncoded
    @POST("members/v1/member_list")
    fun getMemberList(
        @Field("target_ids") target_ids: List<String>?,
        @Field("modules") modules: List<String>,
        @Field("scene") scene: String? = null,
    ): Call<ResponseBaseBean<MemberExtendBean>>

    /**
     * The unnamed MultipartBody.Part carries its own name and content. The null defaults for
     * quick_msg_id and audio_duration leave those parts out of the request.
     */
    @Multipart
    @POST("msg/v1/send_msg")   // 发送消息
    fun sendMsg(
        @Part("target_id") target_id: RequestBody?,
        @Part("msg_type") msg_type: RequestBody,
        @Part part: MultipartBody.Part,
        @Part("quick_msg_id") quick_msg_id: RequestBody? = null,
        @Part("audio_duration") audio_duration: RequestBody? = null
    ): Call<ResponseBaseBean<MsgBean?>>

    @GET("msg/v1/quick/msg")
    fun getQuickMsgs(
        @Query("con_id") con_id: String?
    ): Call<ResponseBaseBean<QuickMsgBean>>

    /**
     * Ordering, adding and deleting quick messages all post the same MsgQuickRequest type.
     */
    @POST("msg/v1/quick/msg/order")
    fun orderQuickMsg(
        @Body params: MsgQuickRequest
    ): Call<ResponseBaseBean<Any>>

    @POST("msg/v1/quick/msg/add")
    fun addQuickMsg(
        @Body params: MsgQuickRequest
    ): Call<ResponseBaseBean<Any>>

    @POST("msg/v1/quick/msg/del")
    fun deleteQuickMsg(
        @Body params: MsgQuickRequest
    ): Call<ResponseBaseBean<Any>>

    @GET("v1/operation_position/conversation_list")
    fun getOperationPositions()
            : Call<ResponseBaseBean<OperationPositionBean>>

    @FormUrlEncoded
    @POST("msg/v1/prepare_chat")
    fun prepareChat(@Field("id") id: String): Call<ResponseBaseBean<MsgBean>>

    @GET("members/v1/visitor/preview")
    fun getVisitorPreview(): Call<ResponseBaseBean<VisitorsBean>>

    @GET("msg/v1/chat_info")
    fun getChatInfo(
        @Query("chat_id") chat_id: String?,
        @Query("chat_source") chat_source: String?
    ): Call<ResponseBaseBean<ConversationDetail>>

    @POST("msg/v1/chat/set_top")
    fun setChatTop(@Body mBody: MsgSetTopRequest): Call<ResponseBaseBean<Any>>

    @GET("live/v1/call_record/list_new")
    fun getCallRecordList(
        @Query("status") status: Int,
        @Query("id") id: Int
    ): Call<ResponseBaseBean<CallRecordBean>>

    @GET("live/v1/call_record/unread_new")
    fun getUnreadCallRecords(
    ): Call<ResponseBaseBean<CallRecordUnread>>

    /**
     * A null id leaves the field out, while read_type is always sent.
     */
    @FormUrlEncoded
    @POST("msg/v1/read")
    fun markRead(
        @Field("id") id: String?,
        @Field("read_type") read_type: Int
    ): Call<ResponseBaseBean<ReadMsgBean>>

    @FormUrlEncoded
    @POST("msg/v1/qa_action")
    fun qaAction(
        @Field("msg_sub_type") msg_sub_type: String,
        @Field("id") id: String,
        @Field("msg_id") msg_id: String,
        @Field("action_extra") action_extra: String
    ): Call<ResponseBaseBean<MsgBean>>

    /**
     * Unlike the other endpoints, the reward reply carries a list of RewardBean.
     */
    @POST("msg/v1/chat/award")
    fun sendChatReward(
        @Body params: MsgRewardRequest
    ): Call<ResponseBaseBean<List<RewardBean>>>

    @GET("auth/v1/usag_url")
    fun getUsageUrl(): Call<ResponseBaseBean<UrlBean>>

    /**
     * The data type is nullable, so callers must handle a reply whose data is null.
     */
    @GET("v1/relations/query")
    fun queryRelation(
        @Query("target_id") target_id: String?
    ): Call<ResponseBaseBean<RelationBean?>>

    @GET("v1/relations/intimacy_top_n")
    fun getIntimacyTop(@Query("page_name") page_name: String?): Call<ResponseBaseBean<MemberExtendBean>>
}
