package com.quabevex.conversation

import app.analytics.MessageTracker

/*
 * The chat screen's tracking calls on top of MessageTracker: the open chat's target, the chat start
 * and the quick-message exposure, each sent with the target's member id.
 */
private var chatTargetUid: String? = null

internal fun MessageTracker.setTargetUid(uid: String?) {
    chatTargetUid = uid
}

internal fun MessageTracker.getTargetUserId(uid: String?): String? = getMemberId(uid)

internal fun MessageTracker.trackChatStart() =
    trackCustomEvent("chat_start") { it.put("target_member_id", getMemberId(chatTargetUid)) }

internal fun MessageTracker.trackExpose(eventName: String?) =
    trackCustomEvent(eventName) { it.put("target_member_id", getMemberId(chatTargetUid)) }
