/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the shared push dispatcher
 * tagged as FCM. A data message has its map turned into a JSON string and is wrapped with the
 * message id before dispatch. A new registration token is forwarded as the client id. The create
 * and destroy callbacks only write log lines.
 */
package com.obrovan.base.push.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType
import app.push.PushLogger
import app.push.dispatch.PushDispatcher
import org.json.JSONObject

class FcmReceiverService : FirebaseMessagingService() {

    private val tag = FcmReceiverService::class.java.simpleName
    override fun onCreate() {
        super.onCreate()
        PushLogger.logger.info(tag, "onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        PushLogger.logger.info(tag, "onDestroy()")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        PushLogger.logger.debug(tag, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            PushLogger.logger.info(tag, "Message data payload: ${remoteMessage.data}")

            // JSONObject(Map) turns the string-to-string data map into one flat JSON object, so
            // {k=v} becomes {"k":"v"}.
            val jsonStr = JSONObject(remoteMessage.data).toString()
            val pushData = PushData.create(
                jsonStr,
                remoteMessage.messageId,
                null
            )


            PushDispatcher.dispatchReceivedPush(
                PushServiceType.FCM,
                pushData
            )

        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PushLogger.logger.info(tag, "onNewToken:: token=$token")
        // The third argument is a fixed source label string, passed exactly as written.
        PushDispatcher.dispatchClientId(PushServiceType.FCM, token, "FmcReceiverService")
    }


}
