/*
 * Declares the Retrofit endpoints for member assets, follow lists, profile updates, captcha,
 * reporting and album media. Paths that start with "/" resolve from the host root, and the others
 * are appended to the base URL's path. Some methods return a plain Call wrapping ResponseBaseBean
 * and others a ResultCall, so each caller must handle the type it gets.
 */
package profile

import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.member.ProfessionTags
import com.core.common.bean.member.request.ChangePropsRequest
import com.core.common.bean.member.request.MemberTagsRequest
import com.core.common.bean.member.request.UpdateUserInfoRequest
import com.core.common.bean.member.response.FollowListBean
import com.core.common.bean.member.response.PropsBean
import com.member.bean.ReportPopRequest
import com.member.bean.SubmitCaptchaRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface MemberApi {
    @GET("/member-asset/v1/backpack")
    fun getBackpackProps(): Call<ResponseBaseBean<PropsBean>>

    @GET("/v1/relations/follow_list")
    fun getFollowList(@Query("page") page: Int, @Query("page_size") page_size: Int): Call<ResponseBaseBean<FollowListBean>>

    @GET("/v1/relations/followed_list")
    fun getFollowedList(@Query("page") page: Int, @Query("page_size") page_size: Int): Call<ResponseBaseBean<FollowListBean>>

    @POST("/member-asset/v1/backpack/change")
    fun changeProps(@Body body: ChangePropsRequest): Call<ResponseBaseBean<Any>>

    @GET("members/v1/profession_tags")
    fun getProfessionTags(): Call<ResponseBaseBean<ProfessionTags>>

    @POST("members/v1/update_info")
    fun updateUserInfo(@Body body: UpdateUserInfoRequest, @Query("not_must_update[]") strings: ArrayList<String>): ResultCall<Any>

    /**
     * Posts to the same endpoint as updateUserInfo but sends no body, and by default it lists
     * "languages" under not_must_update[].
     */
    @POST(value = "members/v1/update_info")
    fun updateLanguages(
            @Query("languages[]") languages: ArrayList<String>,
            @Query("not_must_update[]") strings: ArrayList<String> = arrayListOf("languages")): ResultCall<Any>

    @PUT("/auth/v1/rp/send_captcha")
    fun sendCaptcha(@Query("type") type: Int?,
                    @Query("mail") mail: String?,
                    @Query("phone") phone: String?,
                    @Query("phone_area") phoneArea: String?,
                    @Query("area_short") areaShort: String?): ResultCall<Any>

    @POST(value = "auth/v1/rp/submit_captcha")
    fun submitCaptcha(@Body submitCaptchaRequest: SubmitCaptchaRequest): ResultCall<Any>

    @POST(value = "auth/v1/rp/pop")
    fun submitReport(@Body reportPopRequest: ReportPopRequest): Call<ResponseBaseBean<Any>>

    @Multipart
    @POST(value = "members/v1/album/upload")
    fun uploadAlbum(@Part file: MultipartBody.Part?, @Part height: MultipartBody.Part?, @Part width: MultipartBody.Part?): ResultCall<String>

    @Multipart
    @POST(value = "members/v1/video/upload")
    fun uploadVideo(@Part file: MultipartBody.Part): Call<ResponseBaseBean<String>>

    @POST(value = "members/v1/album/delete")
    fun deleteAlbumPicture(@Query("member_id") member_id: String, @Query("picture_id") picture_id: Int, @Query("orders[]") orders: ArrayList<Int>): Call<ResponseBody>

    @POST(value = "members/v1/album/order")
    fun reorderAlbum(@Query("member_id") member_id: String, @Query("picture_id[]") pictureIds: ArrayList<Int>): ResultCall<Any>

    @POST(value = "members/v1/tags")
    fun updateTags(@Body memberTagsRequest: MemberTagsRequest): Call<ResponseBaseBean<Any>>
}
