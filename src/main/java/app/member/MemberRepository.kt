/*
 * Turns MemberApi requests into callback functions for UI code, each reporting a success flag with
 * the payload or an error message. Every function creates the service through
 * ApiClient.client.create and starts one request. ResultCall requests run through async, and their
 * onSuccess results are posted to the caller with runOnMainThread; only applyCp and replyCp also
 * register onError, turning a transport error into a localized message. deleteVideo, getGift and
 * getOperationPosition run a Retrofit Call through executeCall(false) and call back straight from
 * onResponse or onFailure. When an input check fails, the function calls back at once on the
 * caller's thread.
 */
package app.member

import android.text.TextUtils
import api.ApiClient
import com.core.common.api.ApiResult
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.member.AgentCoinCount
import com.core.common.bean.member.CoinCount
import com.core.common.bean.member.MemberRelationBean
import com.core.common.bean.member.PartyUserTask
import com.core.common.bean.member.SignData
import com.core.common.bean.member.SignInResult
import com.core.common.bean.member.ThumbsUpBean
import com.core.common.bean.member.request.CpApplyRequest
import com.core.common.bean.member.request.CpReplyRequest
import com.core.common.bean.member.request.PlayGameActionRequest
import com.core.common.bean.member.request.RedEnvelopeRequest
import com.core.common.bean.member.request.TransferCoinRequest
import com.core.common.bean.member.request.VideoDeleteRequest
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.bean.member.response.GiftResponse
import com.core.common.bean.member.response.GiftSendResponse
import com.core.common.bean.member.response.MemberItemBean
import com.core.common.bean.member.response.MomentTipsAndAvatarBean
import com.core.common.utils.AppContextHolder
import logging.AppLogger
import network.ApiErrorHandler
import network.executeCall
import taskqueue.runOnMainThread

object MemberRepository {

    /**
     * Reports (success, message, code) on the main thread. A successful reply gives a null
     * message. A failed reply keeps result.code, so for example code 400 reports (false, null,
     * 400). A transport error reports the message built by ApiErrorHandler with code -1.
     */
    fun applyCp(request: CpApplyRequest, callback: (Boolean, String?, Int?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .applyCp(request)
            .async {
                onSuccess { success, result ->
                    AppLogger.get().d("MemberRepository", "cpApply :: success :: $success, ${result.data}")
                    runOnMainThread {
                        if (success) {
                            callback(true, null, result.code)
                        } else {
                            // The server message is passed on only for code 500100
                            callback(false, if (result.code == 500100) result.error else null, result.code)
                        }
                    }
                }
                onError { exp ->
                    val result = ApiResult()
                    // The ApiResult only carries the message; its code is never read, and the
                    // callback gets -1 instead.
                    result.error = ApiErrorHandler.getErrorMessage(AppContextHolder.get(), exp)
                    runOnMainThread {
                        callback(false, result.error, -1)
                    }
                }

            }
    }

    /**
     * Works like applyCp but reports no code, so a caller cannot tell a 500100 refusal from a
     * transport error by code; both may carry a message.
     */
    fun replyCp(
        request: CpReplyRequest,
        callback: (Boolean, String?) -> Unit
    ) {
        ApiClient.client.create(MemberApi::class.java)
            .replyCp(request)
            .async {
                onSuccess { success, result ->
                    AppLogger.get().d("MemberRepository", "cpReply :: success :: $success, ${result.data}")
                    runOnMainThread {
                        if (success) {
                            callback(true, null)
                        } else {
                            callback(false, if (result.code == 500100) result.error else null)
                        }
                    }
                }
                onError { exp ->
                    val result = ApiResult()
                    result.error = ApiErrorHandler.getErrorMessage(AppContextHolder.get(), exp)
                    runOnMainThread {
                        callback(false, result.error)
                    }
                }

            }
    }

    /**
     * success and failure run straight from the executeCall handlers without runOnMainThread. A
     * non-successful response passes the body's error field, which is null when there is no body;
     * a transport failure passes null.
     */
    fun deleteVideo(videoId: Int, success: () -> Unit, failure: (error: String?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .deleteVideo(VideoDeleteRequest(videoId))
            .executeCall(false) {
                onResponse = { _, response ->
                    if (response.isSuccessful) {
                        success()
                    } else {
                        failure(response.body()?.error)
                    }
                }
                onFailure = { _, _ ->
                    failure(null)
                }
            }
    }

    /**
     * Reports only the nested coin_seller_info of the payload; a failed reply or missing data
     * gives null.
     */
    fun getAgentCoin(cb: (isSuccess: Boolean, agentCoin: AgentCoinCount.AgentCoin?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .getAgentCoinCount()
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        if (isSuccess) {
                            cb(true, result.data?.coin_seller_info)
                        } else {
                            cb(false, null)
                        }
                    }
                }
            }
    }


    /**
     * Only anchorIds is required and the rest default to null. The exception is scene, which
     * defaults to 0 and is therefore sent as action=0 unless a caller passes null.
     */
    fun getLiveAnchorStatus(
        anchorIds: List<String>?,
        sceneId: String? = null,
        sceneType: String? = null,
        scene: Int? = 0,
        authorization: String? = null,
        callback: (isSuccess: Boolean, data: ArrayList<LiveAnchorStatus>?) -> Unit
    ) {
        // Arguments reach MemberApi.getAnchorStatus by position, so sceneId is sent as scene,
        // sceneType as source, scene as action and authorization as show_room_host_id.
        ApiClient.client.create(MemberApi::class.java)
            .getAnchorStatus(anchorIds, sceneId, sceneType, scene, authorization)
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        if (isSuccess) {
                            callback(true, result.data)
                        } else {
                            callback(false, null)
                        }
                    }
                }
            }
    }

    /**
     * Same shape as getAgentCoin, but it hands on the whole CoinCount payload.
     */
    fun getCoinCount(cb: (Boolean, data: CoinCount?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .getCoinCount()
            .async {
                onSuccess { success, data ->
                    runOnMainThread {
                        if (success) {
                            cb(true, data.data)
                        } else {
                            cb(false, null)
                        }
                    }
                }
            }
    }

    fun getCpAddAble(
        scene: String,
        targetIds: List<String>?,
        callback: (Boolean, data: CpAddAbleBean?) -> Unit
    ) {
        // Builds the comma-separated target_uids value, so ["7", "9", "12"] becomes "7,9,12". A
        // null or empty list leaves it empty, and the empty string is still sent.
        val sb = StringBuilder()
        targetIds?.forEach {
            // A comma is added only before a non-first item, so the result has no leading or
            // trailing comma.
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append("$it")
        }
        ApiClient.client.create(MemberApi::class.java)
            .getCpAddAble(scene, sb.toString())
            .async {
                onSuccess { success, result ->
                    runOnMainThread {
                        if (success) {
                            callback(true, result.data)
                        } else {
                            callback(false, null)
                        }
                    }
                }
            }
    }

    /**
     * Backed by the mine_tab endpoint; data is passed only on success.
     */
    fun getMemberItem(callback: (isSuccess: Boolean, item: MemberItemBean?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .getMineTab()
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        if (isSuccess) {
                            callback(true, result.data)
                        } else {
                            callback(false, null)
                        }
                    }
                }
            }
    }

    fun getMomentTipsAndAvatar(callback: (Boolean, data: MomentTipsAndAvatarBean?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .getMomentTipsAndAvatars()
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        if (isSuccess) {
                            callback(true, result.data)
                        } else {
                            callback(false, null)
                        }
                    }
                }
            }
    }

    /**
     * sceneId is sent as the source query and sceneType as source_id. The success flag is only the
     * HTTP status check, so a 2xx reply with no body or data reports (true, null). A null callback
     * still sends the request.
     */
    fun getGift(
        sceneId: String?,
        sceneType: String?,
        callback: ((isSuccess: Boolean, data: GiftResponse?) -> Unit)?
    ) {
        ApiClient.client.create(MemberApi::class.java)
            .getGiftGuide(sceneId, sceneType)
            .executeCall(false) {
                onResponse = { _, response ->
                    callback?.invoke(response.isSuccessful, response.body()?.data)
                }
                onFailure = { _, _ ->
                    callback?.invoke(false, null)
                }
            }
    }

    /**
     * Same handling as getGift: the HTTP status decides the flag, and the payload may be null even
     * on success.
     */
    fun getOperationPosition(callback: ((Boolean, data: OperationPositionBean?) -> Unit)?) {
        ApiClient.client.create(MemberApi::class.java)
            .getOperationPosition()
            .executeCall(false) {
                onResponse = { _, response ->
                    callback?.invoke(response.isSuccessful, response.body()?.data)
                }
                onFailure = { _, _ ->
                    callback?.invoke(false, null)
                }
            }
    }

    /**
     * Reports only the data. It gives null right away, on the caller's thread, for an empty or
     * null id, and null for a failed reply.
     */
    fun getRelationWithId(targetId: String?, callback: (data: MemberRelationBean?) -> Unit) {
        if (TextUtils.isEmpty(targetId)) {
            AppLogger.get().d("MemberRepository", "getRelationWithId::fail::target_id is empty")
            callback(null)
            return
        }
        AppLogger.get().d("MemberRepository", "target_id = $targetId")
        // The !! cannot throw here, because TextUtils.isEmpty returns true for null and the method
        // has already returned in that case.
        ApiClient.client.create(MemberApi::class.java)
            .queryRelation(targetId!!)
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback(if (isSuccess) result.data else null)
                    }
                }
            }
    }

    /**
     * Data is passed only on success, so a failed reply gives (false, null) even if the body
     * carried data.
     */
    fun getSignData(callback: (isSuccess: Boolean, data: SignData?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .getSignData()
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback(isSuccess, if (isSuccess) result.data else null)
                    }
                }
            }
    }

    fun getPartyUserTask(
        partyId: String?,
        showType: String?,
        callback: (isSuccess: Boolean, data: PartyUserTask?) -> Unit
    ) {
        // partyId is sent as task_category and showType as scene.
        ApiClient.client.create(MemberApi::class.java)
            .getTaskMonitor(partyId, showType)
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback(isSuccess, if (isSuccess) result.data else null)
                    }
                }
            }
    }

    /**
     * Nothing reports the outcome: the async block registers no handlers and there is no callback.
     */
    fun playGameAction(
            request: PlayGameActionRequest,
    ) {
        ApiClient.client.create(MemberApi::class.java)
                .playGameAction(request)
                .async { }
    }

    fun sendGift(
        targetIds: ArrayList<String>?,
        giftId: Int?,
        sceneId: String?,
        sceneType: String?,
        giftCount: Int? = 1,
        deduct_backpack: Int? = 0,
        is_room_wish: Int? = 0,
        source: String? = null,
        callback: ((isSuccess: Boolean, message: String?, data: GiftSendResponse?) -> Unit)?
    ) {
        // If either is null, the callback gets (false, null, null) at once on the caller's thread
        // and nothing is sent.
        if (targetIds == null || giftId == null) {
            callback?.invoke(false, null, null)
            return
        }
        // These four keys are always sent. scene_id and scene_type are passed as given, so a
        // null value stays null.
        val data: HashMap<String, Any?> = hashMapOf<String, Any?>(
            "target_ids" to targetIds,
            "gift_id" to giftId,
            "scene_id" to sceneId,
            "scene_type" to sceneType
        )
        // Optional keys are added only when non-null. With the defaults, a call such as
        // sendGift(ids, 5, s, t) also sends gift_count 1, deduct_package 0 and is_room_wish 0;
        // source is left out unless given.
        giftCount?.let {
            data["gift_count"] = giftCount
        }
        deduct_backpack?.let {
            // The deduct_backpack argument is sent under the key deduct_package.
            data["deduct_package"] = deduct_backpack
        }
        is_room_wish?.let {
            data["is_room_wish"] = is_room_wish
        }
        source?.let {
            data["source"] = source
        }

        ApiClient.client.create(MemberApi::class.java)
            .sendGiftsToMembers(data)
            .async {
                // result.error and result.data are both passed whether or not the request
                // succeeded.
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback?.invoke(isSuccess, result.error, result.data)
                    }
                }
            }
    }

    /**
     * result.data is passed even when isSuccess is false.
     */
    fun sendRedEnvelope(request: RedEnvelopeRequest, callback: (isSuccess: Boolean, data: Any?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .sendRedEnvelope(request)
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback(isSuccess, result.data)
                    }
                }
            }
    }

    fun getSignIn(callback: (isSuccess: Boolean, data: SignInResult?) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .signIn()
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback(isSuccess, if (isSuccess) result.data else null)
                    }
                }
            }
    }

    /**
     * thumb is sent as status and type as source to the thumbs_up form. An empty or null targetId
     * reports (false, null) at once on the caller's thread.
     */
    fun updateMemberStatus(
        targetId: String?,
        thumb: Int,
        type: Int,
        callback: (isSuccess: Boolean, data: String?) -> Unit
    ) {
        if (TextUtils.isEmpty(targetId)) {
            callback(false, null)
            return
        }
        ApiClient.client.create(MemberApi::class.java)
            .thumbsUp(targetId!!, thumb, type)
            .async {
                // The String slot holds result.data on success and result.error on failure, so the
                // caller must use the flag to tell payload from message.
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback(isSuccess, if (isSuccess) result.data else result.error)
                    }
                }
            }
    }

    /**
     * Same guard as updateMemberStatus; the ThumbsUpBean is passed only on success.
     */
    fun getThumbsUp(userId: String?, callback: (isSuccess: Boolean, data: ThumbsUpBean?) -> Unit) {
        if (TextUtils.isEmpty(userId)) {
            callback(false, null)
            return
        }
        ApiClient.client.create(MemberApi::class.java)
            .getThumbsUpCount(userId!!)
            .async {
                onSuccess { isSuccess, result ->
                    runOnMainThread {
                        callback(isSuccess, if (isSuccess) result.data else null)
                    }
                }
            }
    }

    /**
     * Reports only the success flag; the payload is dropped.
     */
    fun transferCoin(request: TransferCoinRequest, cb: (isSuccess: Boolean) -> Unit) {
        ApiClient.client.create(MemberApi::class.java)
            .transferCoin(request)
            .async {
                onSuccess { isSuccess, _ ->
                    runOnMainThread {
                        cb(isSuccess)
                    }
                }
            }
    }
}
