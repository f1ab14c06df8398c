/*
 * Turns the three endpoints into callback-style loaders: each builds a NorviTraApi proxy from
 * ApiClient, starts the call, and reports through a (Boolean, data) callback posted with
 * runOnMainThread. An unsuccessful response and an error both end as (false, null), so callers
 * cannot tell them apart. The callback is nullable, and passing null still sends the request.
 */
package norvitra.data

import com.quararo.iwee.live.data.MemberAvatarsBean
import com.core.common.partylive.bean.PartyFootPrintList
import com.core.common.partylive.bean.PartyLiveBannerGame
import com.core.common.utils.AppContextHolder
import api.ApiClient
import network.ApiErrorHandler
import taskqueue.runOnMainThread
import java.util.ArrayList

/**
 * NorviTra 相关接口请求，结果回调在主线程执行。
 */
object NorviTraRepository {

    fun loadRewardBanners(callback: ((Boolean, PartyLiveBannerGame?) -> Unit)?) {
        ApiClient.client.create(NorviTraApi::class.java).fetchRewardBanners().call {
            onSuccess { success, response ->
                runOnMainThread {
                    // The flag from onSuccess decides the outcome; when it is false, the response
                    // body is dropped and null is passed.
                    if (success) {
                        callback?.invoke(true, response.data)
                    } else {
                        callback?.invoke(false, null)
                    }
                }
            }
            onError {
                runOnMainThread { callback?.invoke(false, null) }
            }
        }
    }

    fun loadMemberAvatars(target: Int, page: Int, pageSize: Int, callback: ((Boolean, ArrayList<MemberAvatarsBean>?) -> Unit)?) {
        // If fetchMemberAvatars returns null, nothing is sent and the callback is never called.
        ApiClient.client.create(NorviTraApi::class.java).fetchMemberAvatars(target, page, pageSize)?.call {
            onSuccess { success, response ->
                runOnMainThread {
                    if (success) {
                        callback?.invoke(true, response.data)
                    } else {
                        callback?.invoke(false, null)
                    }
                }
            }
            // Only this loader logs the exception and hands it to ApiErrorHandler, both before the
            // main-thread callback is posted.
            onError { exp ->
                exp.printStackTrace()
                ApiErrorHandler.handleException(AppContextHolder.context, exp)
                runOnMainThread { callback?.invoke(false, null) }
            }
        }
    }

    fun loadFriendLiving(
        scene: String,
        page: Int = 1,
        callback: ((Boolean, PartyFootPrintList?) -> Unit)?
    ) {
        // Page size is fixed at 20 and page defaults to 1, so callers choose only the scene and
        // the page.
        ApiClient.client.create(NorviTraApi::class.java)
            .fetchFriendLiving(scene, page, 20)
            .call {
                onSuccess { success, response ->
                    runOnMainThread {
                        if (success) callback?.invoke(true, response.data) else callback?.invoke(false, null)
                    }
                }
                onError { runOnMainThread { callback?.invoke(false, null) } }
            }
    }
}
