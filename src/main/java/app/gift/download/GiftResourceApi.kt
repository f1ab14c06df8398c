package app.gift.download

import com.business.gift.download.bean.FenraRiaResponse
import com.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * @description: 拉取礼物
 */
interface GiftResourceApi {
    /**
     * 获取全量礼物资源信息
     */
    @GET("member-asset/v1/resource")
    fun getResource(@Query("gift_type") giftType: String?): Call<ResponseBaseBean<FenraRiaResponse>>

    /**
     * 根据礼物ID获取礼物资源信息
     */
    @GET("/member-asset/v1/resource_with_ids")
    fun getResourcesWithIds(
        @Query("ids") ids: List<String>?
    ): Call<ResponseBaseBean<FenraRiaResponse>>
}
