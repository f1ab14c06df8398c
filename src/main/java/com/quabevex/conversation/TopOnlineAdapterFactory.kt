/*
 * Builds a new top online adapter. The shared instance serves as a lazy initializer, so each
 * fragment gets its own adapter, created on first use.
 */
package com.quabevex.conversation

import com.quabevex.conversation.adapter.ConversationTopOnlineAdapter

internal class TopOnlineAdapterFactory : () -> ConversationTopOnlineAdapter {
    override fun invoke(): ConversationTopOnlineAdapter {
        return ConversationTopOnlineAdapter()
    }

    companion object {
        val instance = TopOnlineAdapterFactory()
    }
}
