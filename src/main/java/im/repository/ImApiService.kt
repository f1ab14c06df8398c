/*
 * Declares the two Retrofit endpoints used by the messaging layer: fetching the IM configuration
 * and pulling offline messages, each returned as a NetCall.
 */
package im.repository

import app.net.pay.NetCall
import com.obrovan.base.miim.im.bean.ZyIMConfig
import com.obrovan.base.miim.repository.bean.PullHistoryMessageRs
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ImApiService {

    @POST("/auth/v1/base_im_auth")
    fun fetchImConfig(): NetCall<ZyIMConfig>


    /**
     * serialNumber is sent as the MlKeyExt request header, while the other two values go in the
     * query.
     */
    @GET("/base/api/v1/im/gate/pull_offline")
    fun pullOfflineMessages(
        @Query("startBoxSeqId") startBoxSeqId: Long?,
        @Query("imVersion") imVersion: String,
        @Header("MlKeyExt") serialNumber: String
    ): NetCall<PullHistoryMessageRs>


}
