/*
 * Declares Retrofit GET endpoints for gift boxes, the gift box banner, the user's asset, a gift
 * progress bar and the consumption level. Each method returns an unstarted Call whose body is
 * wrapped in ResponseBaseBean, so the caller must execute or enqueue it to send the request.
 */
package app.gift

import com.business.gift.panel.bean.GiftResponse
import com.business.gift.panel.bean.GiftRose
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.response.ConsumeLevelDetailResponse
import com.core.common.bean.member.response.GiftProgressBarResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GiftApi {

    /**
     * Both query parameters are nullable. Retrofit leaves out a query parameter whose value is
     * null, so a null scene or roomId is simply absent from the URL.
     */
    @GET("member-asset/v1/gift_boxes")
    fun getGiftBoxes(
        @Query("scene") scene:String?, @Query("room_id") roomId: String?
    ): Call<ResponseBaseBean<GiftResponse>>

    /**
     * A leading slash makes Retrofit resolve the path from the host root of the base URL. Paths
     * without one, such as "member-asset/...", are appended to the base URL's path instead.
     */
    @GET("/v1/operation_position/gift_box_banner")
    fun getGiftBoxBanner(): Call<ResponseBaseBean<OperationPositionBean>>

    /**
     * 查询用户资产
     */
    @GET("member-asset/v1/asset")
    fun getAsset(): Call<ResponseBaseBean<GiftRose>>

    /**
     * A null giftId or boxId is dropped from the query string rather than sent as an empty value.
     */
    @GET("member-asset/v1/gift/progress_bar")
    fun getGiftProgressBar(@Query("gift_id") giftId:Int? , @Query("box_id") boxId:Int?): Call<ResponseBaseBean<GiftProgressBarResponse>>

    /**
     * 查询用户消费级别
     */
    @GET("/members/v1/consume_level_detail")
    fun getConsumeLevelDetail(): Call<ResponseBaseBean<ConsumeLevelDetailResponse>>
}
