/*
 * Keeps the generic list type at runtime, so the JSON parser can turn conversation payloads into
 * ConversationBean lists.
 */
package com.quabevex.conversation

import com.garsavo.database.bean.ConversationBean
import com.google.gson.reflect.TypeToken

internal class ConversationListType : TypeToken<List<ConversationBean>>()
