package com.business.gift.effect

import app.gift.GiftEffectLogs
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import api.ApiClient
import network.ApiErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository for encapsulating network logic for fetching member profile for gift panel.
 */
object MemberRepository {
    private val TAG = "GiftMemberRepository"

    /**
     * Forwards the member response to [cb].
     */
    private class MemberCallback(
        private val cb: (Boolean, Member?) -> Unit,
    ) : Callback<Member> {

        /**
         * Both outcomes report to the callback first; error handling for a non-success response
         * runs after the caller has its result.
         */
        override fun onResponse(call: Call<Member>, response: Response<Member>) {
            if (response.isSuccessful) {
                // A successful response can still carry a null body, so callers may get true with
                // a null member.
                cb(true, response.body())
            } else {
                cb(false, null)

                    ApiErrorHandler.parseAndHandleApiError(AppContextHolder.get(), response)

            }
        }

        /**
         * Network or parsing failures arrive here and are reported as false with no member.
         */
        override fun onFailure(call: Call<Member>, t: Throwable) {
            cb(false, null)
            GiftEffectLogs.logger().e(TAG, "showMemberPanel:: ${t.message}")
        }
    }

    /**
     * Fetches member info for [targetId] and reports the result through [cb].
     */
    fun loadMember(
        targetId: String?,
        cb: (Boolean, Member?) -> Unit,
    ) {
        // A new service proxy is built on each call.
        val api = ApiClient.instance.create(MemberApi::class.java)
        // When fetchMemberInfo returns null, nothing is enqueued and the callback is never called.
        api.fetchMemberInfo(targetId)?.enqueue(MemberCallback(cb))
    }
}
