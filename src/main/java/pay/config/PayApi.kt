/*
 * Declares the Retrofit GET endpoints behind pay-related configuration: feedback categories, a
 * game list, a scene-specific custom URL, an H5 zip URL and app configuration. Most return
 * ResultCall, which PayConfigRepository consumes through async. getCustomUrl returns a plain Call
 * of ResponseBaseBean, so its caller checks code, data and error itself.
 */
package pay.config

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.member.PayFeedbackConfigBean
import com.core.common.bean.member.response.GameListBean
import com.core.common.utils.AppContextHolder
import com.quararo.config.bean.AppConfiguration
import com.quararo.config.bean.H5ZipBean
import com.quararo.config.bean.TargetPayConfig
import app.network.call.ResultCall
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PayApi {
    @GET("v1/feedback/categories")
    fun getPayFeedbackCategories(@Query("category") categories: String = "Pay"): ResultCall<PayFeedbackConfigBean>

    @GET("/v1/api/game_list")
    fun getGameList(@Query("game_list_type") game_list_type: Int?): ResultCall<GameListBean>

    /**
     * areaShort falls back to AppContextHolder.defaultAreaShort() on each call that omits it, and
     * Retrofit leaves extra out of the query when it is null.
     */
    @GET("/auth/v1/get_custom_url")
    fun getCustomUrl(
        @Query("scene") scene: String?,
        @Query("extra") extra: String? = null,
        @Query("area_short") areaShort: String = AppContextHolder.defaultAreaShort()
    ): Call<ResponseBaseBean<TargetPayConfig>>

    @GET("/v1/device/h5_dist_zip_url")
    fun getH5DistZipUrl(@Query("local_url") localUrl: String?): ResultCall<H5ZipBean>

    /**
     * 获取当前方应用的配置信息
     */
    @GET("members/v1/config/static")
    fun getStaticConfig(): ResultCall<AppConfiguration>

    @GET("members/v1/getcfg")
    fun getConfig(): ResultCall<AppConfiguration>
}
