/*
 * Holds the display and behaviour options that NotificationHelper.createNotification turns into a
 * Notification. The defaults give an auto-cancelling, silent, non-vibrating notification on the
 * subscribe channel. A null channel is replaced by subscribe when the notification is sent.
 */
package app.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import android.widget.RemoteViews

class NotificationData(
    val notifyId: Int = -1,
    val title: String? = null,
    val content: String? = null,
    val largeIcon: Bitmap? = null,
    val customView: RemoteViews? = null,
    val intent: PendingIntent? = null,
    val autoCancel: Boolean = true,
    val ongoing: Boolean = false,
    val vibrate: Boolean = false,
    val sound: Boolean = false,
    val channel: NotificationChannelSpec? = NotificationChannelSpec.subscribe,
    val highPriority: Boolean = false,
    val tag:String? = null,
    // 是否自定义样式 true：采用Builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
    // false：直接采用系统的样式
    val customStyle:Boolean = false

) {



    /**
     * Prints only the title, the content and the channel's display name. sendNotification uses
     * this text in its debug log, so bitmaps, views and intents are not printed.
     */
    override fun toString() = "Notification(" +
        "title=$title," +
        "content=$content," +
        "channel=${channel?.channelName}" +
        ")"


}
