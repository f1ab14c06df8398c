/*
 * Database action that copies nickname, avatar and avatar mark from a member status bean onto the
 * fragment's conversation row. It then rereads the row and publishes it to ConversationSubscriber,
 * all in one transaction.
 */
package com.quabevex.conversation

import com.garsavo.bean.net.MemberExtendBean
import com.garsavo.database.AppDatabase
import app.im.handler.ConversationSubscriber

class MemberStatusUpdate(
    private val fragment: ConversationFragment,
    private val bean: MemberExtendBean.MemberStatusBean?
) : (AppDatabase) -> Unit {
    override fun invoke(dataBase: AppDatabase) {
        dataBase.runInTransaction {
            val dao = dataBase.conversationDao()
            // A null bean passes three nulls to updateMemberInfo.
            dao.updateMemberInfo(
                    fragment.conversationId,
                    bean?.nickname, bean?.avatar, bean?.avatar_mark
            )

        // If the row is absent, the list is empty and the submission still happens.
        val newConversation =
                dao.findConversation(fragment.conversationId)?.let { listOf(it) } ?: emptyList()

        ConversationSubscriber.submitConversations(newConversation)
    }
    }
}
