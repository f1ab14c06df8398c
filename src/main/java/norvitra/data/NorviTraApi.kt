/*
 * Declares three Retrofit GET endpoints returning ResultCall wrappers; NorviTraRepository creates
 * a proxy of it per request and attaches success and error handlers.
 */
package norvitra.data

import app.network.call.ResultCall
import com.quararo.iwee.live.data.MemberAvatarsBean
import com.core.common.partylive.bean.PartyFootPrintList
import com.core.common.partylive.bean.PartyLiveBannerGame
import retrofit2.http.GET
import retrofit2.http.Query

interface NorviTraApi {

    @GET("/v1/api/reward_banner_list")
    fun fetchRewardBanners(): ResultCall<PartyLiveBannerGame>

    /**
     * Only this method returns a nullable call, so callers must use a safe call.
     */
    @GET("/live/v1/member/avatars")
    fun fetchMemberAvatars(
        @Query("target") target: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ResultCall<ArrayList<MemberAvatarsBean>>?

    @GET("/live/v1/member/friend_living")
    fun fetchFriendLiving(
        @Query("scene") scene: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResultCall<PartyFootPrintList>
}
