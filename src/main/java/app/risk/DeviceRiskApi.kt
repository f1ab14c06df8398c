/*
 * Retrofit declaration for a form-encoded POST that reports a device token together with an action
 * and a supplier, returning a NetCall of DeviceTokenResp.
 */
package app.risk

import app.net.pay.NetCall
import com.obrovan.rs.device.repo.bean.resp.DeviceTokenResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceRiskApi {
    @FormUrlEncoded
    @POST("/risk/v1/device_report")
    fun reportDeviceToken(
        @Field("device_token") deviceToken: String,
        @Field("action") action: String,
        @Field("supplier") supplier: String
    ): NetCall<DeviceTokenResp>
}
