/*
 * Sends profile edits and language lists to the member API and reports the outcome through a
 * callback. Both methods take the same path. On a successful response the callback gets true and
 * the response data. On an unsuccessful response, any non-empty server error is first shown as a
 * toast, then the callback gets false and null. On a request error, ApiErrorHandler handles the
 * exception with the app context and the callback again gets false and null.
 */
package profile

import android.text.TextUtils
import com.core.common.bean.member.request.UpdateUserInfoRequest
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import api.ApiClient
import network.ApiErrorHandler

/**
 * 编辑用户资料 / 语言
 */
class ProfileUpdater {

    /**
     * list defaults to a new empty ArrayList and is sent to the API together with the request.
     */
    fun updateUserInfo(
        request: UpdateUserInfoRequest,
        list: ArrayList<String> = ArrayList(),
        cb: (success: Boolean, data: Any?) -> Unit
    ) {
        ApiClient.create(MemberApi::class.java)
            .updateUserInfo(request, list)
            .async {
                onSuccess { success, response ->
                    if (success) {
                        cb(true, response.data)
                    } else {
                        // Empty or null error text shows no toast, but the callback still reports
                        // failure.
                        if (!TextUtils.isEmpty(response.error)) {
                            ToastUtils.showText(response.error)
                        }
                        cb(false, null)
                    }
                }
                onError {
                    ApiErrorHandler.handleException(AppContextHolder.context, it)
                    cb(false,null)
                }
            }
    }

    fun updateLanguages(languages: ArrayList<String>, cb: (success: Boolean, data: Any?) -> Unit) {
        ApiClient.create(MemberApi::class.java)
            .updateLanguages(languages)
            .async {
                onSuccess { success, response ->
                    if (success) {
                        cb(true, response.data)
                    } else {
                        if (!TextUtils.isEmpty(response.error)) {
                            ToastUtils.showText(response.error)
                        }
                        cb(false, null)
                    }
                }
                onError {
                    ApiErrorHandler.handleException(AppContextHolder.context, it)
                    cb(false,null)
                }
            }
    }
}
