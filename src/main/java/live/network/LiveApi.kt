/*
 * Declares the Retrofit endpoints for the live room rule, the swipe-card list, likes and
 * swipe-card greetings; each method returns an unstarted Call wrapping ResponseBaseBean, which the
 * caller must enqueue or execute.
 */
package live.network

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.live.LiveRule
import com.core.common.bean.member.response.SwipeListBean
import com.core.common.bean.member.response.SwipeResultBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveApi {

    @GET("live/v1/love_room/live_rule")
    fun getLiveRule(): Call<ResponseBaseBean<LiveRule>>

    /**
     * Pages are requested by page number and gender, and Kotlin callers get 20 items per page
     * unless they pass page_size.
     */
    @GET("/live/v1/swipe_card/get_list")
    fun getSwipeList(
        @Query("page") page: Int,
        @Query("gender") gender: String,
        @Query("page_size") pageSize: Int = 20,
    ): Call<ResponseBaseBean<SwipeListBean>>
    @POST("/live/v1/swipe_card/set_like")
    fun setLike(
        @Body params: HashMap<String, Any?>,
    ): Call<ResponseBaseBean<SwipeResultBean>>
    @POST("/msg/v1/swipe_card_sayhi")
    fun sayHi(
        @Body params: HashMap<String, Any>,
    ): Call<ResponseBaseBean<Void>>

}
