/*
 * Collects the room view model's chat flow into ChatMessageCollector, suspending while it runs.
 */
package com.zaldanor.evbero.party

/**
 * 接收聊天信息
 */
internal suspend fun NorviTraFragment.collectChatMessages() {
    roomViewModel?.chatMsgLive?.collect(ChatMessageCollector(this@collectChatMessages))
}
