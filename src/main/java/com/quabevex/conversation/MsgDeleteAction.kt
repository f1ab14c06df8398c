/*
 * Database action that deletes one message by its id from the given conversation.
 */
package com.quabevex.conversation

import app.im.handler.ContentEncryptor
import com.garsavo.database.AppDatabase
import com.garsavo.msg.bean.ControlAdditionalMsg

class MsgDeleteAction(private val conversationId: String, private val msg: ControlAdditionalMsg?) :
    (AppDatabase) -> Unit {
    override fun invoke(dataBase: AppDatabase) {
        // The conversation id goes through ContentEncryptor.encryptWithSuffix before the DAO call.
        // A null msg passes a null msgId.
        dataBase.msgDao().delete(ContentEncryptor.encryptWithSuffix(conversationId), msg?.msgId)
    }
}
