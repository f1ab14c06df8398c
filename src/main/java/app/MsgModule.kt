/*
 * Starts and stops a member's message sync. init registers the IM message handler and the push
 * callback, then syncMessage resets the database instance and starts the conversation subscriber
 * and the message manager's scope. logout resets the database instance again and undoes each of
 * those steps.
 */
package app

import android.content.Context
import app.im.handler.ConversationSubscriber
import app.im.handler.ImMessageHandler
import app.log.SharedLogger
import app.messaging.MessageManager
import com.garsavo.database.AppDatabase

class MsgModule {

    fun logout(){
        SharedLogger.warn(TAG, "logout ::")
        AppDatabase.resetInstance()
        ImMessageHandler.unregister()
        PushModule.instance.unRegister()
        ConversationSubscriber.stop()
        MessageManager.release()
    }

    fun syncMessage(){
        SharedLogger.warn(TAG, "syncMessage ::")
        AppDatabase.resetInstance()
        ConversationSubscriber.start()
        MessageManager.startScope()
    }

    companion object{
        fun init(context: Context){
            SharedLogger.warn(TAG, "MsgApiModule initialize ::")
            ImMessageHandler.register()
            PushModule.instance.register()
            MsgModule.instance.syncMessage()
        }
        /**
         * Declared before TAG, which reads this instance's class while the companion initializes.
         */
        val instance = MsgModule()
        val TAG = instance.javaClass.simpleName
    }

}
