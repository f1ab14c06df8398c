/*
 * Issues the member-profile requests and turns each answer into a plain callback. Calls returning
 * ResponseBaseBean go through enqueue and ResultCall ones through async; both hand over (success,
 * data, error message), and transport failures become a readable message via ApiErrorHandler.
 * deletePicture reads a raw body instead, login calls its callbacks directly, and languages and
 * the instead message are passed straight to other loaders.
 */
package profile

import android.graphics.BitmapFactory
import api.ApiClient
import app.language.LanguageLoader
import app.log.LoggerFactory
import app.message.repository.ConversationRepository
import app.network.call.ResultCall
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.member.ProfessionTags
import com.core.common.bean.member.request.ChangePropsRequest
import com.core.common.bean.member.request.MemberTagsRequest
import com.core.common.bean.member.response.FollowListBean
import com.core.common.bean.member.response.PropsBean
import com.core.common.bean.msg.response.InsteadMsgBean
import com.core.common.utils.AppContextHolder
import com.member.bean.ReportPopRequest
import com.member.bean.SubmitCaptchaRequest
import network.ApiErrorHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import taskqueue.MainThread
import java.io.File

/**
 * Profile calls of the member pages (follow lists, backpack, album, video, tags, captcha and
 * report pop) over MemberApi. Callbacks run on the main thread.
 */
object MemberRepository {

    private const val TAG = "MemberRepository"

    /**
     * Every paged list call asks for 20 items per page.
     */
    private const val PAGE_SIZE = 20

    /**
     * A getter, so each use calls ApiClient.instance.create again rather than keeping one service
     * object.
     */
    private val api: MemberApi
        get() = ApiClient.instance.create(MemberApi::class.java)

    fun getFollowList(page: Int, cb: (Boolean, FollowListBean?) -> Unit) {
        // Only success and data are passed on; the error message from enqueue is dropped.
        enqueue(api.getFollowList(page, PAGE_SIZE)) { success, data, _ -> cb(success, data) }
    }

    fun getFanList(page: Int, cb: (Boolean, FollowListBean?) -> Unit) {
        enqueue(api.getFollowedList(page, PAGE_SIZE)) { success, data, _ -> cb(success, data) }
    }

    fun getProps(cb: (Boolean, PropsBean?) -> Unit) {
        enqueue(api.getBackpackProps()) { success, data, _ -> cb(success, data) }
    }

    /**
     * A null request answers false at once.
     */
    fun changeProps(request: ChangePropsRequest?, cb: (Boolean) -> Unit) {
        if (request == null) {
            cb(false)
            return
        }
        enqueue(api.changeProps(request)) { success, _, _ -> cb(success) }
    }

    /** The tags on success; errorHandler when the call fails. */
    fun getProfessionTags(cb: (ProfessionTags?) -> Unit, errorHandler: () -> Unit = {}) {
        // Only the success flag picks between the two callbacks, so data may still be null on
        // success, and errorHandler gets no reason.
        enqueue(api.getProfessionTags()) { success, data, _ -> if (success) cb(data) else errorHandler() }
    }

    fun updateInterests(tags: ArrayList<String>, success: () -> Unit, failure: () -> Unit) {
        enqueue(api.updateTags(MemberTagsRequest(tags))) { isSuccess, _, _ ->
            if (isSuccess) success() else failure()
        }
    }

    fun getLanguages(cb: (Boolean, LinkedHashMap<String, String>?) -> Unit) {
        LanguageLoader.loadLanguages { success, language ->
            cb(success, LinkedHashMap(language))
        }
    }

    /**
     * Uploads a picture into the album with its pixel size; seat is the slot it was picked for.
     */
    fun uploadPicture(path: String?, seat: Int, cb: (Boolean, String?) -> Unit) {
        val file = path?.let { File(it) }
        // A null path or a missing file answers false with no message and never calls the server.
        if (file == null || !file.exists()) {
            cb(false, null)
            return
        }
        LoggerFactory.getLogger().log(TAG, "uploadPicture :: seat = $seat")
        // With inJustDecodeBounds set, decodeFile reads only the image size into options and loads
        // no pixels; its returned bitmap is ignored.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        val filePart = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        // Height and width travel as plain text form fields next to the file part.
        val height = MultipartBody.Part.createFormData("height", options.outHeight.toString())
        val width = MultipartBody.Part.createFormData("width", options.outWidth.toString())
        // On failure the callback's string is the error message; on success it is the server's
        // data.
        async(api.uploadAlbum(filePart, height, width)) { success, data, error ->
            cb(success, if (success) data else error)
        }
    }

    /**
     * Uploads a profile video.
     */
    fun uploadFile(file: File, cb: (Boolean, String?) -> Unit) {
        // The file is sent as it is, with no existence check before the request.
        val filePart = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("video/*".toMediaTypeOrNull())
        )
        enqueue(api.uploadVideo(filePart)) { success, data, error ->
            cb(success, if (success) data else error)
        }
    }

    /**
     * Deletes one album picture; others are the remaining picture ids in their order.
     */
    fun deletePicture(memberId: String?, pictureId: Int, others: ArrayList<Int>, cb: (Boolean, String?) -> Unit) {
        if (memberId == null) {
            cb(false, null)
            return
        }
        api.deleteAlbumPicture(memberId, pictureId, others).enqueue(object : Callback<okhttp3.ResponseBody> {
            override fun onResponse(call: Call<okhttp3.ResponseBody>, response: Response<okhttp3.ResponseBody>) {
                // The body is read as a string before switching threads, and only for a successful
                // HTTP status; any other status gives false with no text.
                val body = if (response.isSuccessful) response.body()?.string() else null
                MainThread.runOnMainThread { cb(response.isSuccessful, body) }
            }

            override fun onFailure(call: Call<okhttp3.ResponseBody>, t: Throwable) {
                val error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), t)
                MainThread.runOnMainThread { cb(false, error) }
            }
        })
    }

    /**
     * Saves the album order given as picture ids.
     */
    fun reorderAlbum(memberId: String?, pictureIds: ArrayList<Int>, cb: (Boolean, Any?) -> Unit) {
        if (memberId == null) {
            cb(false, null)
            return
        }
        // A null memberId answers false at once without a request.
        async(api.reorderAlbum(memberId, pictureIds)) { success, data, _ -> cb(success, data) }
    }

    /**
     * Mine-page "instead" message poll; s_a is the stored attribution.
     */
    fun sendInsteadMsg(userId: Long, sa: String?, cb: (InsteadMsgBean?) -> Unit) {
        ConversationRepository.sendInsteadMessage(userId, sa, cb)
    }

    fun sendCaptcha(
        type: Int?, mail: String?, phone: String?, phoneArea: String?, areaShort: String?,
        success: (Boolean, String) -> Unit,
    ) {
        // A null error becomes an empty string because this callback takes a non-null String.
        async(api.sendCaptcha(type, mail, phone, phoneArea, areaShort)) { isSuccess, _, error ->
            success(isSuccess, error ?: "")
        }
    }

    fun sendVerifyCode(type: Int?, mail: String?, cb: (Boolean, String?) -> Unit) {
        // Same request as sendCaptcha with the phone fields null; here the error stays nullable.
        async(api.sendCaptcha(type, mail, null, null, null)) { isSuccess, _, error -> cb(isSuccess, error) }
    }

    /**
     * Submits the captcha; success gets the server's answer, failure a network error.
     */
    fun login(
        type: Int?, mail: String?, phone: String?, phoneArea: String?, captcha: String?, areaShort: String?,
        success: (Boolean, String) -> Unit,
        failure: (String?) -> Unit,
    ) {
        // These callbacks are called directly, without the runOnMainThread hop that async adds.
        api.submitCaptcha(SubmitCaptchaRequest(type, mail, phone, phoneArea, captcha, areaShort)).async {
            onSuccess { isSuccess, result -> success(isSuccess, result.error ?: "") }
            onError { e -> failure(ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), e)) }
        }
    }

    fun reportMember(type: Int?, cb: (Boolean) -> Unit) {
        enqueue(api.submitReport(ReportPopRequest(type))) { success, _, _ -> cb(success) }
    }

    private fun <T> enqueue(call: Call<ResponseBaseBean<T>>, cb: (Boolean, T?, String?) -> Unit) {
        call.enqueue(object : Callback<ResponseBaseBean<T>> {
            override fun onResponse(call: Call<ResponseBaseBean<T>>, response: Response<ResponseBaseBean<T>>) {
                val body = response.body()
                // Success needs both a 2xx status and a body whose isSuccess is true; a 2xx with a
                // null body counts as failure, with data and error null.
                val success = response.isSuccessful && body?.isSuccess == true
                // Data and error are passed even on failure, so a rejected call can carry the
                // server's error text.
                MainThread.runOnMainThread { cb(success, body?.data, body?.error) }
            }

            override fun onFailure(call: Call<ResponseBaseBean<T>>, t: Throwable) {
                val error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), t)
                MainThread.runOnMainThread { cb(false, null, error) }
            }
        })
    }

    private fun <T> async(call: ResultCall<T>, cb: (Boolean, T?, String?) -> Unit) {
        call.async {
            // The success flag, data and error come from ResultCall as received.
            onSuccess { isSuccess, result ->
                MainThread.runOnMainThread { cb(isSuccess, result.data, result.error) }
            }
            // Transport failures become a readable message via ApiErrorHandler, with data null.
            onError { e ->
                val error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), e)
                MainThread.runOnMainThread { cb(false, null, error) }
            }
        }
    }
}
