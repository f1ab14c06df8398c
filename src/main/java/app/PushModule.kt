/*
 * Turns incoming pushes into notifications while the app is in the foreground. register keeps the
 * handle for the shared PushReceiver in the companion's registration, and unRegister cancels every
 * notification and removes that callback. For each push, the receiver parses the JSON content and
 * reports a "receive" event to the tracker and the server. It then loads the logo bitmap and posts
 * the notification from the loader's callback. A "show" event follows once posting succeeds on an
 * enabled channel.
 */
package app

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import api.MemberApi
import app.analytics.MessageTracker
import app.image.ImageLoader
import app.log.SharedLogger
import app.notification.NotificationChannelSpec
import app.notification.NotificationData
import app.notification.NotificationHelper
import app.push.ipc.PushManager
import app.push.PushCallback
import app.recharge.ChatRecharge
import app.upload.VideoCallPushBuilder
import app.util.JsonUtils
import com.core.common.utils.AppContextHolder
import com.zaldanor.MainActivity
import com.zaldanor.bean.PushEventRequest
import com.obrovan.base.push.bean.PushData
import com.quabevex.bean.PushMsg
import api.ApiClient
import network.executeCall

class PushModule {

    @SuppressLint("UnspecifiedImmutableFlag")
    fun register(){
        SharedLogger.warn(TAG, "register")
        // The handle is kept in the companion so unRegister can remove the same callback; a second
        // register call overwrites it.
        registration= PushManager.addPushCallback(PushReceiver.instance)
    }

    fun unRegister(){
        NotificationHelper.cancelAll()
        PushManager.unRegisterObserver(registration)
        SharedLogger.warn(TAG, "unRegister")
    }


    class PushReceiver:(PushData?)->Unit{
        override fun invoke(pushData: PushData?) {
            handlePushData(pushData)
        }

        private fun handlePushData(pushData: PushData?) {
            // Nothing is shown for a null push, for a push without content, or while the app is in
            // the background.
            if (pushData == null) return
            val content:String? = pushData.content
            if(content == null||AppContextHolder.instance.isBackground) return
            // Pushes are dropped without notice while a recharge is active or the feedback view is
            // visible.
            if(!ChatRecharge.isRechargeActive() && !ChatRecharge.isFeedbackVisible()) {
                val pushMsg = JsonUtils.fromJson(content, PushMsg::class.java)
                SharedLogger.warn(TAG, "pushMsg:$pushMsg")
                // pushMsg may be null here; every field is read through a safe call, so the
                // receive event is still reported, with null fields.
                MessageTracker.instance.trackPushAction(pushMsg?.content_type,"receive", pushMsg?.notify_id, pushMsg?.push_type_id, pushMsg?.push_title, pushMsg?.push_content, pushMsg?.language, pushMsg?.extend_data)
                ApiClient.instance.create(MemberApi::class.java).pushEvent(PushEventRequest(pushMsg?.content_type,pushMsg?.extend_data,"receive")).executeCall {}
                val it = Intent()
                it.setClass(AppContextHolder.context, MainActivity::class.java)
                it.action = "action_push"
                it.putExtra("intent_params_tab", pushMsg?.landing_tab)
                it.putExtra("intent_key_push_content_type", pushMsg?.content_type)
                //消息通知扩展数据透穿透机制
                it.putExtra(pushMsg?.content_type, pushMsg?.extend_data)
                //数据
                it.putExtra("intent_key_push_msg", content)
                // The intent carries the landing tab, the content type, the extend data under the
                // content type as its key, and the raw JSON. It is posted only from the bitmap
                // callback, and the icon is circular when VideoCallPushBuilder.isVideoCallActive
                // reports true.
                ImageLoader.loadBitmapFromUrl(AppContextHolder.context,pushMsg?.logourl, isCircle = VideoCallPushBuilder.isVideoCallActive(pushMsg)) { bitmap ->
                    showNotification(pushMsg, it, content, bitmap)
                }
            }
        }

        companion object{
            fun showNotification(pushMsg: PushMsg?, pendingIntent: Intent, message: String, bitmap1: Bitmap?) {
                val title = pushMsg?.title
                val text = pushMsg?.desc
                // A missing message or id falls back to notification id 0.
                val notifyIdWithId = pushMsg?.notifyIdWithId ?: 0
                val bitmap = bitmap1
                // notifyId is the PendingIntent request code and is bumped twice per notification,
                // the second time for the custom view. Starting from 0, the intent uses 0, the
                // view uses 1, and the next push starts at 2.
                val intent = PendingIntent.getActivity(AppContextHolder.context, notifyId, pendingIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
                notifyId++
                val isVibrate = pushMsg?.vibration != "0"
                // Any vibration or sound value other than "0", null included, turns that effect
                // on; a sound of "0" also selects the mute subscription channel.
                val isSound = pushMsg?.sound != "0"
                val channel = if (pushMsg?.sound == "0") {
                    NotificationChannelSpec.subscribeMute
                } else {
                    NotificationChannelSpec.subscribe
                }

                val notificationView = VideoCallPushBuilder.buildVideoCallView(
                    msg = pushMsg,
                    bitmap = bitmap,
                    message = message,
                    requestCode = notifyId++
                )

                val notificationData = NotificationData(
                    title = title,
                    content = text,
                    largeIcon = bitmap,
                    customView = notificationView,
                    intent = intent,
                    autoCancel = true,
                    vibrate = isVibrate,
                    sound = isSound,
                    channel = channel
                )
                NotificationHelper.sendNotification(notifyIdWithId, notificationData){
                    // A "show" event is reported only when posting succeeded and the channel
                    // the notification was posted on is enabled.
                    if(it && NotificationHelper.isChannelEnabled(channel.id)){
                        MessageTracker.instance.trackPushAction(pushMsg?.content_type,"show", pushMsg?.notify_id, pushMsg?.push_type_id, pushMsg?.push_title, pushMsg?.push_content, pushMsg?.language, pushMsg?.extend_data)
                        ApiClient.instance.create(MemberApi::class.java).pushEvent(PushEventRequest(pushMsg?.content_type,pushMsg?.extend_data,"show")).executeCall {}
                    }
                }
            }

            private var notifyId: Int = 0
            val instance = PushReceiver()
        }
    }

    companion object {
        val instance = PushModule()
        val TAG = instance.javaClass.simpleName
        /**
         * Shared by register and unRegister; null until register runs.
         */
        var registration: PushCallback? = null
    }

}
