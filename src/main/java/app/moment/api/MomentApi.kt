/*
 * Declares the Retrofit endpoints for moments: feeds, details, comment threads, personal lists,
 * notifications, publishing, liking, deleting and commenting. Reads and the like, delete and
 * comment actions return ResultCall. The three publish methods return a plain Retrofit Call
 * wrapping ResponseBaseBean, so callers handle two result types. Lists page by cursor: the caller
 * passes the last id from the previous page, and Retrofit omits any null query value, so null asks
 * for the first page. Page size defaults to 10.
 */
package app.moment.api

import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.CommentListItem
import com.core.common.bean.member.UploadPicBean
import com.quararo.moment.data.MomentDeleteRequest
import com.quararo.moment.data.MomentLikeRequest
import com.quararo.moment.data.MomentListBean
import com.quararo.moment.data.MomentListItem
import com.quararo.moment.data.NotificationListBean
import com.quararo.moment.data.PushCommentBean
import com.quararo.moment.data.PushCommentRequest
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.ArrayList

interface MomentApi {

    /**
     * Premium and normal items page by separate cursors, and each cursor must come from the
     * previous page of its own kind; a null type leaves moment_type out.
     */
    @GET("/v1/member_moment/list")
    fun getMomentList(@Query("moment_type")type:String? = null,
                      @Query("last_premium_id")premiumId:String?,
                      @Query("last_normal_id")normalId:String?,
                      @Query("page_size")pageSize:Int = 10,
    ): ResultCall<MomentListBean>

    /**
     * commentId is sent as last_id, so it pages the moment's comments rather than selecting a
     * single comment.
     */
    @GET("/v1/member_moment/detail")
    fun getMomentDetail(@Query("moment_id")momentId:Int?,
                        @Query("last_id")commentId:String?,
                        @Query("page_size")pageSize:Int = 10,
    ): ResultCall<MomentListItem>

    @GET("/v1/member_moment/comment_detail")
    fun getCommentDetail(@Query("comment_id")commentId:Int? = null,
                        @Query("last_id")lastId:String?,
                        @Query("page_size")pageSize:Int = 10,
    ): ResultCall<CommentListItem>

    @GET("/v1/member_moment/personal")
    fun getPersonalMomentList(@Query("target_id")targetId:String?,
                              @Query("last_moment_id")lastId:String?,
                              @Query("page_size")pageSize:Int = 10
    ):ResultCall<MomentListBean>

    @GET("/v1/member_moment/notification_list")
    fun getNotificationList(@Query("last_id")lastId:String?,
                    @Query("notification_type")type:String?,
                    @Query("page_size")pageSize:Int = 10,
    ):ResultCall<NotificationListBean>


    /**
     * Shares its path with the next two methods; content and pic_info go as query parameters,
     * pictures as multipart parts, and a null pics list sends no parts.
     */
    @Multipart
    @POST("/v1/member_moment/publish_v2")
    fun uploadMomentPic(
                        @Query("content") content: String,
                        @Part pics: ArrayList<MultipartBody.Part>?,
                        @Query("pic_info") picInfo: String,
                        @Query("avatar_url") avatarUrl:String? = null,
    ):Call<ResponseBaseBean<UploadPicBean>>

    @Multipart
    @POST("/v1/member_moment/publish_v2")
    fun publishMomentWithPic(@Query("content") content: String,
                             @Part part: MultipartBody.Part
    ):Call<ResponseBaseBean<UploadPicBean>>


    @POST("/v1/member_moment/publish_v2")
    fun publishMoment(@Query("content") content: String):Call<ResponseBaseBean<UploadPicBean>>

    @POST("/v1/member_moment/like")
    fun likeMoment(@Body momentRequest: MomentLikeRequest):ResultCall<MomentListItem>

    /**
     * The result is typed Any, so no payload shape is assumed.
     */
    @POST("/v1/member_moment/delete")
    fun deleteMoment(@Body deleteRequest: MomentDeleteRequest):ResultCall<Any>

    @POST("/v1/member_moment/push_comment")
    fun pushComment(@Body pushRequest: PushCommentRequest):ResultCall<PushCommentBean>



}
