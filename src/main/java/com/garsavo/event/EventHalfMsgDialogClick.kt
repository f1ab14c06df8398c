package com.garsavo.event

import com.core.common.bean.member.PartyInfo
import com.garsavo.database.bean.ConversationBean
import com.core.common.event.BaseEvent

/**
 * A conversation was tapped in the half-screen message dialog: the conversation, and the party the
 * user is in (null outside a party room).
 */
class EventHalfMsgDialogClick(val conversationBean: ConversationBean?, val partyInfo: PartyInfo?) : BaseEvent()
