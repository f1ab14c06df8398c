/*
 * Zero-argument callback that opens the coin transfer route, passing the current conversation's
 * target avatar URL, nickname and uid as string extras.
 */
package com.quabevex.conversation

import router.Router

class CoinTransferNavigator(private val fragment: ConversationFragment) : () -> Unit {
    override fun invoke() {
        // The values are read when the callback runs, not when it is built, and each is null if
        // fragment.conversation is null.
        Router.build("/msg/coin_transfer")
            .withString("target_url", fragment.conversation?.target_avatar_url)
            .withString("target_name", fragment.conversation?.target_nick_name)
            .withString("target_uid", fragment.conversation?.target_uid)
            .navigate()
    }
}
