/*
 * Declares one Retrofit endpoint that returns the live user list as a ResultCall.
 */
package live.tab

import app.network.call.ResultCall
import com.quararo.iwee.live.data.UserListBean
import retrofit2.http.GET

interface LiveUserApi {
    @GET("live/v1/love_room/user_list_new")
    fun getUserList(): ResultCall<UserListBean>
}
