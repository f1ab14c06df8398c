/*
 * Retrofit endpoints for the block list and the push-notification switch, each returning a
 * ResultCall that BlackListRepository runs asynchronously. Paths with a leading slash resolve from
 * the host root; the others resolve under the base URL's path.
 */
package profile

import com.core.common.bean.member.BlackListBean
import com.core.common.bean.member.PushSwitchBean
import app.network.call.ResultCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BlackListApi {

    /**
     * 查看黑名单列表
     */

    @GET("v1/relations/blocks")
    fun getBlackList(@Query("page") page: Int): ResultCall<BlackListBean>


    /**
     * 查看消息推送开关
     */
    @GET("/members/v1/push/switch")
    fun getPushSwitch(): ResultCall<PushSwitchBean>


    /**
     * 修改消息推送开关
     */
    @POST("/members/v1/push/switch")
    fun updatePushSwitch(@Body requestBody: PushSwitchBean): ResultCall<Any>

    /**
     * Both values go as query parameters on a POST that has no body.
     */
    @POST("v1/relations/block")
    fun setBlockStatus(
        @Query("member_id") member_id: String,@Query("action") action: String  //cancel取消拉黑，block拉黑
    ): ResultCall<String>
}
