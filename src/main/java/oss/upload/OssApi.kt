/*
 * Retrofit endpoints, relative to the client's base URL, for fetching OSS upload credentials and
 * for reporting an uploaded file's object key with its feedback id.
 */
package oss.upload

import app.network.call.ResultCall
import com.core.member.oss.OssAuthData
import com.core.member.oss.OssUploadLogData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OssApi {

    @POST("members/v1/upload_logs")
    fun uploadLog(@Body request: OssUploadLogData): ResultCall<Any?>

    @GET("auth/v1/aliyun/oss")
    fun getOssAuth(): ResultCall<OssAuthData>
}
