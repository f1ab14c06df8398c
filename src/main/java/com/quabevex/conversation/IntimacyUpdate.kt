/*
 * Database action that writes new intimacy and level values onto the fragment's conversation row,
 * then rereads that row and publishes it to ConversationSubscriber, all inside one transaction.
 */
package com.quabevex.conversation

import com.core.common.bean.member.LevelIntimacy
import com.garsavo.database.AppDatabase
import app.im.handler.ConversationSubscriber

class IntimacyUpdate(
    private val fragment: ConversationFragment,
    private val intimacy: LevelIntimacy
) : (AppDatabase) -> Unit {
    override fun invoke(dataBase: AppDatabase) {
        dataBase.runInTransaction {
            val dao = dataBase.conversationDao()
            // The update is keyed by conversation?.conversation_id, but the reread below uses
            // fragment.conversationId.
            dao.updateIntimacy(
                    fragment.conversation?.conversation_id,
                    intimacy.intimacy, intimacy.level
            )

        // If the row is missing, the list is empty and submitConversations still runs.
        val newConversation =
                dao.findConversation(fragment.conversationId)?.let { listOf(it) } ?: emptyList()

        ConversationSubscriber.submitConversations(newConversation)
    }
    }
}
