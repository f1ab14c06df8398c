/*
 * Handles a notification click that opened the main screen. It selects the requested bottom tab
 * and reports the click unless the notification is the ongoing one. It then routes by content type
 * to a member page, a video call flow, a conversation, a web page, a router path or a party room.
 * The push message and its extended data are parsed from JSON extras, and the extended data is
 * stored under the content type as its key. Unknown types only select the tab and report the
 * click.
 */
package com.zaldanor.home

import text.isNullLiteral
import android.content.Intent
import android.text.TextUtils
import router.Router
import app.util.JsonUtils
import com.ralnevan.core.ApmService
import com.core.common.event.live.EventAcceptCall
import com.zaldanor.bean.PushEventRequest
import com.zaldanor.bean.VideoPushBean
import com.garsavo.bean.IMCustomMsg
import com.quabevex.bean.PushMsg
import app.log.SharedLogger
import app.analytics.EventTracker
import api.ApiClient
import navigation.DefaultNavigator
import app.im.handler.ContentEncryptor
import network.executeCall
import api.MemberApi
import app.event.EventBusHelper
import app.analytics.MessageTracker
import app.notification.NotificationHelper

class PushIntentAction(
    private val intent: Intent?,
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        handlePushIntent()
    }

    private fun handlePushIntent() {

        // A missing tab extra becomes an empty string; a missing presenter gives index -1.
        val tabTag = intent?.getStringExtra("intent_params_tab") ?: ""
        val tabIndex = fragment.mPresenter?.indexOfTab(tabTag) ?: -1

        fragment.mBinding?.bottomNavigationBar?.selectTab(tabIndex)

        // 跳转
        val type = intent?.getStringExtra("intent_key_push_content_type")
        val jsonValue = intent?.getStringExtra("intent_key_push_msg")
        // The type-specific JSON payload is stored under the content type itself as the extra key.
        val extendData = intent?.getStringExtra(type)

        val pushMsg = JsonUtils.fromJson(jsonValue, PushMsg::class.java)
        val videoPushMsg = JsonUtils.fromJson(extendData, VideoPushBean::class.java)
        SharedLogger.warn(MainFragment.TAG, "pushIntent tabIndex = ${tabIndex} extendData = ${extendData} contentType = ${type}")
        // Ongoing notifications skip both the click tracking and the pushEvent report; their click
        // is recorded only in the on_going_notification branch.
        val isOnGoing = type == "on_going_notification"
        if (!isOnGoing) {
            MessageTracker.trackPushAction(
                pushMsg?.content_type,
                "click",
                pushMsg?.notify_id,
                pushMsg?.push_type_id,
                pushMsg?.push_title,
                pushMsg?.push_content,
                pushMsg?.language,
                pushMsg?.extend_data
            )
            val api = ApiClient.create(MemberApi::class.java)
            // The result goes to an empty callback, so the report is fire-and-forget.
            api.pushEvent(PushEventRequest(pushMsg?.content_type, pushMsg?.extend_data, "click")).executeCall(callback = EmptyEnqueueCallback)
        }

        when (type) {

            "MemberPage" -> {
                Router.build("/member/detail")
                    .withParam("member_id", videoPushMsg?.member_uid)
                    .withParam("jump_type", "push")
                    .navigate()
            }

            "VideoCall" -> {
                // The notification is cancelled first, with 0 used when no id is available.
                NotificationHelper.cancel(pushMsg?.notifyIdWithId?:0)
                // A missing status counts as 0, which takes the incoming-call branch; any other
                // status opens the conversation detail instead.
                val status = videoPushMsg?.status ?: 0

                if (status == 0) {
                    val fragment = DefaultNavigator.getVisibleFragment()
                    val name = fragment?.tag
                    val accept = (intent?.getStringExtra("intent_click_button") == "accept")
                    // When the accept button was tapped and the waiting screen is already visible,
                    // an event tells that screen to accept. Otherwise the presenter requests the
                    // call directly.
                    if (accept) {
                        if (fragment != null && name != null && name.contains("com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment")) {
                            EventBusHelper.post(
                                EventAcceptCall(
                                    videoPushMsg?.member_info?.id,
                                    videoPushMsg?.live_id
                                )
                            )
                        } else {
                            this.fragment.mPresenter?.requestLiveCall(
                                videoPushMsg?.member_info?.id,
                                videoPushMsg?.come_from,
                                videoPushMsg?.live_id
                            )
                        }

                    } else {
                        // Without accept, the waiting screen opens only when some fragment is
                        // visible and it is not already the waiting screen, so the waiting screen
                        // is not opened on top of itself.
                        if (fragment != null && (name == null || !name.contains("com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment"))) {
                            val userContent = IMCustomMsg().apply {
                                live_id = videoPushMsg?.live_id
                                notice_description = videoPushMsg?.notice_description ?: ""
                                notice_title = videoPushMsg?.notice_title ?: ""
                            }
                            Router.build("/live/waiting")
                                .withParam("source", 0)
                                .withParam("member", videoPushMsg?.member_info)
                                .withParam("comefrom", videoPushMsg?.come_from)
                                .withParam("userType", let {
                                    1
                                })
                                .withParam("timestamp", videoPushMsg?.timestamp)
                                .withParam("msg", userContent)
                                .navigate()
                        }
                    }
                } else {
                    // Same back-stack pop and detail navigation as the Message branch below.
                    DefaultNavigator.popBackStack("com.quabevex.conversation.ConversationFragment")
                    Router.build("/msg/conversation_detail")
                        .withParam(
                            "conversation_id",
                            videoPushMsg?.conversation_id
                        ).navigate()
                }

            }

            "Message", "FriendsOnline" -> {
                var decryptId: String = ""

                // decryptId stays empty when there is no conversation id or when decryption
                // returns null.
                videoPushMsg?.conversation_id?.let {
                    decryptId = ContentEncryptor.decryptContent(it) ?: ""
                }
                SharedLogger.warn(MainFragment.TAG, "extendData :: " + extendData + " decryptId :: " + decryptId)
                // Ids starting with 10001_ open the customer service conversation. For example,
                // "10001_42" goes there, while any other id, or an empty one, opens the normal
                // detail with the original encrypted conversation id.
                if (!TextUtils.isEmpty(decryptId) && decryptId.startsWith("10001_")) { // 客服消息跳转
                    Router.build("/msg/conversation/customer_server").navigate()
                } else {
                    DefaultNavigator.popBackStack("com.quabevex.conversation.ConversationFragment")
                    Router.build("/msg/conversation_detail")
                        .withParam(
                            "conversation_id",
                            videoPushMsg?.conversation_id
                        ).navigate()
                }

            }

            "on_going_notification" -> {
                val notifyType = intent?.getStringExtra("type")
                // Reads a separate type extra, distinct from the content type, and passes it into
                // the app click event.
                EventTracker.trackAppClick("desktop_page", "桌面页", notifyType, "通知栏")
            }

            "WebPage" -> {

                val extendNotEmpty = !isNullLiteral(videoPushMsg?.web_url)

                // no_title is true when the url contains is_title=no, as in "...?is_title=no"; a
                // null url also yields true.
                val isDialog = videoPushMsg?.web_url?.contains("is_title=no") ?: true
                // Returns without navigating when isNullLiteral holds for the url.
                if (extendNotEmpty.not()) return
                Router.navigate(
                    "/webview",
                    "url" to if (videoPushMsg != null) videoPushMsg.web_url else null,
                    "no_title" to isDialog
                )
            }

            "CommonPage" -> {
                val extendNotEmpty = !isNullLiteral(videoPushMsg?.android_router)
                // Both a router path and the bean are required, because the bean is also handed to
                // WebViewParamsNavigation for the navigation callback.
                if (extendNotEmpty.not() || videoPushMsg == null) return
                videoPushMsg.android_router?.let {
                    Router.navigateCallback(it, WebViewParamsNavigation(videoPushMsg))
                }
            }

            "PartyPage" -> {
                // If a CP, party or live room fragment is already on the back stack, entering
                // another room is refused and only an APM error event is recorded.
                if (
                    DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.cp.CpLiveFragment")
                    || DefaultNavigator.hasBackStackEntry("com.zaldanor.evbero.party.NorviTraFragment")
                    || DefaultNavigator.hasBackStackEntry("com.live.api.ui.live.LiveFragment")
                ) {
                    ApmService.getEventService().track("push_enter_room_error") { }
                    return
                }

                // live_id and room_id go through toInt, which throws NumberFormatException on
                // non-numeric text. A null id is passed as null, and a missing mode defaults to
                // "0".
                Router.navigate(
                    "/evbeRo/live",
                    "live_id" to videoPushMsg?.live_id?.toInt(),
                    "room_id" to videoPushMsg?.room_id?.toInt(),
                    "room_mode" to (videoPushMsg?.mode ?: "0").toInt(),
                    "source" to 6,
                    "page" to "push"
                )
            }
        }
    }

}
