/*
 * Declares Retrofit endpoints for the live tab: rules, a paged video list, a paid user list and a
 * paid greeting. Each call is returned unexecuted, as a Call or a ResultCall, for the caller to
 * run.
 */
package live.tab

import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.quararo.iwee.live.data.ChatInfo
import com.quararo.iwee.live.data.LiveRule
import com.quararo.iwee.live.data.VideoListBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveApi {

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it under the
     * base URL's path rather than from the host root.
     */
    @GET("live/v1/love_room/live_rule")
    fun getLiveRule(): Call<ResponseBaseBean<LiveRule>>

    @GET("/live/v1/love_room/video_list_new")
    fun getVideoList(
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("online") online: Int,
        @Query("req_nation") reqNation: String,
        @Query("gender") gender: String,
    ): ResultCall<VideoListBean>

    @GET("/v1/operation_position/paid_user_list")
    fun getPaidUserList(): Call<ResponseBaseBean<OperationPositionBean>>

    /**
     * The body map's keys, target_id and an optional complete_num, are filled in by
     * LiveTabRepository.sendPaidSayHi.
     */
    @POST("/msg/v1/paid_sayhi")
    fun paidSayHi(
        @Body params: HashMap<String, Any>
    ): Call<ResponseBaseBean<ChatInfo>>
}
