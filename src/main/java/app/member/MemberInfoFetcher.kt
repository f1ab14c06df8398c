/*
 * Fetches a member profile from the member info endpoint through the MemberFetcher interface.
 * getMember asks for a given id and hands the parsed Member to a callback. setResultCallback asks
 * for the signed-in user and reports a success flag, the member as JSON and the response code.
 * Both return without calling back when the id fails the isNullLiteral check.
 */
package app.member

import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import app.util.JsonUtils
import api.ApiClient
import app.session.UserManager
import network.ApiErrorHandler
import network.executeCall
import taskqueue.MainThread
import text.isNullLiteral

class MemberInfoFetcher : MemberFetcher {
    companion object {
        @JvmField
        val TAG: String = MemberInfoFetcher::class.java.simpleName
    }

    /**
     * 获取会员信息
     */
    override fun getMember(id: String?, extra: String?, callback: (Member?) -> Unit) {
        // When the check is true the method returns without ever calling callback, so the caller
        // gets no reply at all.
        if (id.isNullLiteral()) {
            return
        }
        ApiClient.create(MemberApi::class.java).getMemberInfo(id, extra)
            .executeCall {
                // A non-successful response or a transport failure reports null.
                this.onResponse { _, response ->
                    if (response.isSuccessful) {
                        // A successful response with no body or no data still reports null, the
                        // same as a failure. The callback runs on whatever thread executeCall
                        // delivers to, with no main-thread hop.
                        val bean = response.body()
                        callback.invoke(bean?.data)
                    } else {
                        callback.invoke(null)
                    }
                }

                this.onFailure { _, t ->
                    callback.invoke(null)
                }
            }

    }

    /**
     * 获取用户信息
     */
    override fun setResultCallback(cb: (isSuccess: Boolean, data: String?, code: Int?) -> Unit) {
        val s = UserManager.getUserId()
        if (s.isNullLiteral()) {
            return
        }

        ApiClient.create(MemberApi::class.java).getMemberInfo(s, null)
            .executeCall {
                // Response handling is moved to the main thread before cb runs; onFailure below
                // calls cb without this hop.
                this.onResponse { _, response ->
                    MainThread.runOnMainThread {
                        val bean = response.body()
                        val json = JsonUtils.toJson(bean?.data)
                        if (response.isSuccessful) {
                            cb.invoke(true, json, response.body()?.code)
                        } else {
                            cb.invoke(false, null, response.body()?.code)
                            ApiErrorHandler.parseAndHandleApiError(
                                AppContextHolder.getContext(),
                                response
                            )
                        }
                    }
                }

                this.onFailure { _, t ->
                    cb.invoke(false,  null,null)
                    t?.printStackTrace()
                    ApiErrorHandler.handleException(AppContextHolder.getContext(), t)
                }

            }

    }
}
