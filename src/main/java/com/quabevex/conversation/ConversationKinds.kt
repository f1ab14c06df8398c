package com.quabevex.conversation

import com.garsavo.database.bean.ConversationBean
import conversation.filter.ConversationFilter

/* Which kind of chat a conversation is, by its target: the system notices or the team's messages. */
internal fun ConversationBean.isSystemNotify(): Boolean = ConversationFilter.isSystem(target_uid)

internal fun ConversationBean.isTeam(): Boolean = ConversationFilter.isTeam(target_uid)
