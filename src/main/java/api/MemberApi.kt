/*
 * Retrofit endpoints for member coins, device settings and callbacks, push events, risk status,
 * the homepage, an IM check and event-poster operation positions. Some methods return the app's
 * ResultCall wrapper, while others return a plain Retrofit Call of ResponseBaseBean, so each kind
 * is executed and unwrapped differently.
 */
package api

import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.BannedMoment
import com.core.common.bean.member.HomePageBean
import com.zaldanor.bean.DailyCoinBean
import com.zaldanor.bean.FlagSecure
import com.zaldanor.bean.PushEventRequest
import com.zaldanor.bean.UpdateSettingBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface MemberApi {
    @GET("/member-asset/v1/vip/get_daily_coins")
    fun getDailyCoins(): ResultCall<DailyCoinBean>

    @GET("/v1/device/update_callback")
    fun updateCallback(): ResultCall<Any?>

    @POST("/msg/v1/push/event")
    fun pushEvent(@Body request: PushEventRequest): Call<ResponseBaseBean<Any?>>

    @GET("/live/v1/risk_status")
    fun getRiskStatus(): Call<ResponseBaseBean<BannedMoment?>?>

    @GET("/v1/homepage")
    fun getHomePage(): Call<ResponseBaseBean<HomePageBean?>>

    @GET("/v1/device/update_setting")
    fun updateSetting(): ResultCall<UpdateSettingBean?>

    @GET("/v1/device/is_screen")
    fun checkScreen(): Call<ResponseBaseBean<FlagSecure?>?>

    @POST("/v1/device/callback/review")
    fun reviewCallback(): ResultCall<Any?>

    /**
     * A null clientSendTime leaves client_send_time out of the URL, because Retrofit skips null
     * query values.
     */
    @GET("/v1/im/check")
    fun checkIm(@Query("client_send_time") clientSendTime: Long?): ResultCall<Any>

    /**
     * Callers that pass no scene send sub_scene=party_room.
     */
    @GET("/v1/operation_position/event_poster")
    fun getPopOperation(@Query("sub_scene") scene: String = "party_room"): Call<ResponseBaseBean<OperationPositionBean?>> //弹窗活动icon 请求

}
