/*
 * Wraps three swipe-related calls: loading a page of candidates, submitting a like decision and
 * sending a comment, each on a fresh LiveApi instance run through executeCall. Each call reports
 * through an optional callback, which gets true only when the HTTP status succeeds and the body's
 * isSuccess flag is true, and false otherwise. Transport failures take the same false path, so
 * callers cannot tell a server rejection from a network error.
 */
package live.network

import com.core.common.bean.member.response.SwipeListBean
import com.core.common.bean.member.response.SwipeResultBean
import api.ApiClient
import network.executeCall
import text.isNullLiteral

object SwipeRepository {

    /**
     * A null callback still sends the request, but the result is dropped.
     */
    fun fetchSwipeList(page: Int, gender: String, callback: ((Boolean, SwipeListBean?) -> Unit)?) {
        val call = ApiClient.create(LiveApi::class.java).getSwipeList(page, gender)
        call.executeCall {
            onResponse = { _, response ->
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    // Success can still carry null data, because data is read through a nullable
                    // body, so callers must handle (true, null).
                    callback?.invoke(true, response.body()?.data)
                } else {
                    callback?.invoke(false, null)
                }
            }
            onFailure = { _, _ ->
                callback?.invoke(false, null)
            }
        }
    }

    fun submitSwipe(targetId: String, likeStatus: String, action: String, callback: ((Boolean, SwipeResultBean?) -> Unit)?) {
        // The keys are the request's wire field names and are passed to setLike unchanged.
        val params = HashMap<String, Any?>()
        params["target_id"] = targetId
        params["like_status"] = likeStatus
        params["action"] = action
        val call = ApiClient.create(LiveApi::class.java).setLike(params)
        call.executeCall {
            onResponse = { _, response ->
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    callback?.invoke(true, response.body()?.data)
                } else {
                    callback?.invoke(false, null)
                }
            }
            onFailure = { _, _ ->
                callback?.invoke(false, null)
            }
        }
    }

    fun sendComment(targetId: String, content: String?, callback: ((Boolean) -> Unit)?) {
        // A null or "null"-literal content returns before any request, and the callback receives
        // false.
        if (content == null || content.isNullLiteral()) {
            callback?.invoke(false)
            return
        }
        // The guard above smart-casts content to non-null, so it fits this non-null map.
        val params = HashMap<String, Any>()
        params["target_id"] = targetId
        params["content"] = content
        val call = ApiClient.create(LiveApi::class.java).sayHi(params)
        call.executeCall {
            // The body is read once here and checked for null before isSuccess is read.
            onResponse = { _, response ->
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess) {
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }
            onFailure = { _, _ ->
                callback?.invoke(false)
            }
        }
    }
}
