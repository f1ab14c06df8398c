/*
 * Retrofit GET that sends the channel and push id as query parameters.
 */
package app.pushid

import com.core.common.api.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PushUpdateApi {

    @GET("/members/v1/push/ch/update")
    fun updatePushId(@Query("channel") channel: String,
                             @Query("push_id") pushId: String): Call<ApiResult>
}
