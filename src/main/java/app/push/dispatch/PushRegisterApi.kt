/*
 * Retrofit form-POST declarations for push registration. Both methods hit the same path; the
 * second adds an Authorization header and takes platform before the device token.
 */
package app.push.dispatch

import app.net.pay.NetCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

internal interface PushRegisterApi {

    @FormUrlEncoded
    @POST("/base/push/register")
    fun registerPush(
        @Field("DeviceToken") deviceToken: String,
        @Field("Platform") platform: Int,
    ): NetCall<Any>;

    @FormUrlEncoded
    @POST("/base/push/register")
    fun registerPushWithAuth(
        @Header("Authorization") authorization: String,
        @Field("Platform") platform: Int,
        @Field("DeviceToken") deviceToken: String,
    ): NetCall<Any>;
}
