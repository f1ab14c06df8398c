/*
 * Turns a push message into a custom video-call notification view and checks whether such a call
 * is still active. Both methods read the status field from the message's extend_data JSON: a
 * missing or zero status counts as active, and any other value as ended. Only messages whose
 * content_type is VideoCall produce a view or an active result.
 */
package app.upload

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import app.util.JsonUtils
import com.ixlazo.R
import com.core.common.utils.AppContextHolder
import com.zaldanor.MainActivity
import com.zaldanor.bean.VideoPushBean
import com.quabevex.bean.PushMsg

object VideoCallPushBuilder {
    fun buildVideoCallView(msg: PushMsg?, bitmap: Bitmap?, message: String, requestCode: Int): RemoteViews? {
        val videoBean = JsonUtils.fromJson(msg?.extend_data, VideoPushBean::class.java)
        if (null != videoBean?.status && videoBean.status != 0) return null
        if ("VideoCall" == msg?.content_type) {
            // Shows the caller nickname, the message desc and, when given, the avatar bitmap. A
            // tap on iv_video_call opens MainActivity with the raw extend_data stored under the
            // content type as its extra key, plus an accept marker.
            val card = RemoteViews(
                AppContextHolder.getApp().packageName,
                R.layout.notication_video_call_layout
            )

            card.setTextViewText(R.id.tv_name, videoBean?.member_info?.getNickname().toString())
            card.setTextViewText(R.id.tv_content, msg?.desc.toString())
            if (null != bitmap) {
                card.setImageViewBitmap(R.id.iv_avatar, bitmap)
            }
            val intent = Intent()
            intent.setClass(AppContextHolder.getApp(), MainActivity::class.java)
            intent.setAction("action_push")
            intent.putExtra("intent_key_push_content_type", msg?.content_type)
            intent.putExtra(msg?.content_type, msg?.extend_data)
            intent.putExtra("intent_key_push_msg", message)
            intent.putExtra("intent_click_button", "accept")

            // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT replaces the extras of a
            // pending intent already held for the same requestCode.
            val pendingIntent = PendingIntent.getActivity(
                AppContextHolder.getApp(), requestCode, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            card.setOnClickPendingIntent(R.id.iv_video_call, pendingIntent)
            return card
        }
        return null
    }

    fun isVideoCallActive(msg: PushMsg?): Boolean {
        // Unlike buildVideoCallView, the content type is checked before any JSON parsing.
        if ("VideoCall" != msg?.content_type) return false
        val videoBean = JsonUtils.fromJson(msg.extend_data, VideoPushBean::class.java)
        return null == videoBean?.status || videoBean.status == 0
    }
}
