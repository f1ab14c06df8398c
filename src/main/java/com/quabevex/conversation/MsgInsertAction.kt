/*
 * Database action that stores a message. It stamps the conversation id onto the raw data, logs the
 * insert, parses the data's string form into a MsgBean, encrypts that bean and inserts it.
 */
package com.quabevex.conversation

import app.im.handler.ContentEncryptor
import app.util.JsonUtils
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.MsgBeanImpl
import log.queue.LogManager

class MsgInsertAction(private val impl: MsgBeanImpl) : (AppDatabase) -> Unit {
    override fun invoke(dataBase: AppDatabase) {
        // The id is set on the source data before toString, so the JSON being parsed already
        // carries it.
        impl.data.conversation_id = impl.conversationId
        LogManager.instance.logger.e(ConversationFragment.TAG, "showMsg :: insert msg, id = ${impl.msgId}")
        JsonUtils.instance.fromJson(impl.data.toString(), MsgBean::class.java).apply {
            // The parse can yield null, and then nothing is inserted. The id is set once more on
            // the parsed bean before it is encrypted.
            if (null != this) {
                conversation_id = impl.conversationId
                ContentEncryptor.encryptMessage(this)
                dataBase.msgDao().insert(this)
            }
        }
    }
}
