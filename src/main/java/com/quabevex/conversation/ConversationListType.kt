package com.quabevex.conversation

import com.garsavo.database.bean.ConversationBean
import fm.a_2

/**
 * Carries the List<ConversationBean> generic type for JSON parsing.
 */
internal class ConversationListType : a_2<List<ConversationBean>>()
