/*
 * Gives Gson the full List<ConversationBean> type for deserialization.
 */
package com.quabevex.conversation

import com.google.gson.reflect.TypeToken
import com.garsavo.database.bean.ConversationBean

/**
 * Subclassing keeps the generic element type that erasure would drop.
 */
class ConversationListToken : TypeToken<List<ConversationBean>>()
