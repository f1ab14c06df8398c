/*
 * Builds and posts notifications through the system NotificationManager, using the application
 * context from AppContextHolder. initialize applies the caller's settings to the shared
 * defaultConfig and, on Android O and above, registers every channel in
 * NotificationChannelSpec.channels. sendNotification picks a channel, registers it again, builds
 * the notification through createNotification and posts it on the main thread, then reports
 * success to an optional callback. createNotification reads the small icon from defaultConfig each
 * time, so a custom icon only takes effect once initialize has run. The remaining methods cancel
 * notifications, check whether notifications are switched on, and open system settings.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.resources.ResourceIds
import app.log.LogProvider.logger
import com.core.common.utils.AppContextHolder
import taskqueue.runOnMainThread

object NotificationHelper {

    private val tag = NotificationHelper::class.java.simpleName

    /**
     * This one mutable instance is shared by every build. initialize changes it in place, and
     * createNotification reads notifyIcon from it.
     */
    val defaultConfig = NotificationConfig()

    /**
     * Cancel all notification
     */
    @JvmStatic
    fun cancelAll() {
        logger().debug(tag, "cancelAllNotification")
        // The safe cast gives null instead of throwing when the service is missing or has another
        // type. That case is logged remotely and nothing is cancelled.
        val manager =
            AppContextHolder.context().getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as? NotificationManager
        if (manager == null) {
            logger().warnRemote(tag, "cancelAllNotification :: manager is null", true)
        } else {
            logger().debug(tag, "cancelAllNotification :: cancelling all notification")
            manager.cancelAll()
        }
    }

    /**
     * Cancel notification by id
     * @param notifyId Notification Id to be cancelled
     */
    @JvmStatic
    fun cancel(notifyId: Int) {
        logger().debug(tag, "cancelNotification(notifyId = $notifyId)")
        val manager =
            AppContextHolder.context().getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as? NotificationManager
        if (manager == null) {
            logger().warnRemote(
                tag, "cancelNotification :: manager is null, id = $notifyId", true
            )
        } else {
            logger().debug(
                tag, "cancelNotification :: cancelling notification, id = $notifyId"
            )
            // Cancels by id only, with no tag. sendNotification posts without a tag, so the same
            // id matches the notification it posted.
            manager.cancel(notifyId)
        }
    }

    /**
     * Create notification
     * @param notificationData Notification data for custom display and intent
     * @param channelId Notification channel id
     * @return Notification or null when error
     */
    @JvmStatic
    fun createNotification(
        notificationData: NotificationData?,
        channelId: String
    ): Notification? {

        logger().info(tag, "createNotification :: channelId = $channelId")
        val context = AppContextHolder.context()

        if (notificationData == null) {
            logger().warnRemote(
                tag, "createNotification :: notificationData is null, skipped", true
            )
            return null
        }
        // Stays null if any builder step throws, so the caller gets null instead of an exception.
        var notification: Notification? = null
        val intent = notificationData.intent
        try {
            // Android ignores the channel id below O. From O onward the channel must already be
            // registered for the notification to be shown.
            val builder = NotificationCompat.Builder(context, channelId)
            // 设置是否可以被响应点击事件（自动删除）
            builder.setAutoCancel(notificationData.autoCancel)
            // 设置是否为常驻通知
            builder.setOngoing(notificationData.ongoing)
            // 设置通知小图标
            builder.setSmallIcon(defaultConfig.notifyIcon)
            // 设置通知分组
            builder.setGroup("notification_iwee")

            // 设置自定义通知布局
            if (notificationData.customView != null) {
                // 需要时套用自定义样式
                if (notificationData.customStyle) {
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }
                builder.setCustomContentView(notificationData.customView)
                // The same RemoteViews is used for both the collapsed and the expanded layout.
                builder.setCustomBigContentView(notificationData.customView)
                // API 31、32 不设置悬浮通知布局
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.S && Build.VERSION.SDK_INT != Build.VERSION_CODES.S_V2) {
                    builder.setCustomHeadsUpContentView(notificationData.customView)
                }
            }

            // 设置自定义通知大图标
            if (notificationData.largeIcon != null && notificationData.customView == null) {
                // The large icon is applied only when there is no custom view. With a custom view,
                // largeIcon is ignored.
                builder.setLargeIcon(notificationData.largeIcon)
            }
            // 设置自定义通知title
            if (notificationData.title != null) {
                builder.setContentTitle(notificationData.title)
            }
            // 设置自定义通知content
            if (notificationData.content != null) {
                builder.setContentText(notificationData.content)
            }
            // 设置自定义通知点击事件
            if (notificationData.intent != null) {
                builder.setContentIntent(intent)
            }
            // 设置震动与声音
            if (notificationData.vibrate && notificationData.sound) {
                // The checks run from most to least specific. If both flags are set, DEFAULT_ALL
                // also turns on the default lights. If neither is set, no defaults are applied. On
                // O and above, the channel's settings control sound and vibration rather than
                // these defaults.
                builder.setDefaults(Notification.DEFAULT_ALL)
            } else if (notificationData.vibrate) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE)
            } else if (notificationData.sound) {
                builder.setDefaults(Notification.DEFAULT_SOUND)
            }
            notification = builder.build()
            logger().info(tag, "createNotification :: notification created")
        } catch (e: Exception) {
            logger().warnRemote(
                tag, "createNotification :: exception = ${e.message}", true
            )
            e.printStackTrace()
        }
        // Returns the built notification, or null if building threw.
        return notification
    }

    /**
     * Initialize config
     * Initialize notification channels
     */
    @JvmStatic
    fun initialize(
        context: Context,
        init: NotificationConfig.() -> Unit
    ) {
        // The init lambda runs at once on the calling thread, with defaultConfig as its receiver.
        // This happens before any channel work.
        defaultConfig.run(init)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel registration is handed to runOnMainThread. Any exception is caught inside it
            // and logged once.
            runOnMainThread {
                try {
                    val notifyManager = context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Each spec is registered through createChannel. If one spec throws, the specs
                    // after it in the set are skipped.
                    NotificationChannelSpec.channels.map {
                        NotificationChannel(
                            it.id,
                            it.channelName,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        createChannel(notifyManager, it)
                        // Reads the state back through isChannelEnabled, so the log shows whether
                        // the user has switched the channel off.
                        logger().debug(tag, "initialize :: create channel : name = ${it.channelName}, id = ${it.id}, enabled = ${isChannelEnabled(it.id)}")
                    }
                } catch (ex: Exception) {
                    logger().error(tag, ex,"unable to create all channels")
                }
            }
        } else {
            logger().debug(tag, "initialize ::")
        }
    }

    /**
     * Check app or channel's notification switch on
     * @param channelId Notification channel id checking
     * @return Switch is enabled or not
     */
    @JvmStatic
    fun isChannelEnabled(channelId: String?): Boolean {
        val context = AppContextHolder.context()
        // The app-wide switch comes first. When it is off, the method returns false at once,
        // whatever channelId is.
        var isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!isEnabled) {
            return isEnabled
        }
        // Below O, or for a null or blank id, the result is just the app-wide switch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channelId == null || channelId.isBlank()) {
            // Pre O version ignore check channel
            logger().verbose(tag, "isNotificationChannelEnabled :: channel not support or invalid, channelId = $channelId")
        } else {
            val notifyManager = context
                .getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            val channel = notifyManager.getNotificationChannel(channelId)
            // An id that was never registered gives a null channel and returns false. For example,
            // if notifications are on but "subscribe_mute" was never created, the result is false.
            isEnabled = channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }
        return isEnabled
    }


    /**
     * Tries the per-app notification settings screen first, passing the package under both the
     * standard extra key and the "app_package"/"app_uid" keys. If no activity handles that intent,
     * it opens the app details screen instead. It returns false only when an exception escapes
     * both attempts. With a null context nothing is started, yet it returns true.
     */
    @JvmStatic
    fun openNotificationSettings(context: Context?): Boolean {
        try {
            try {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

                intent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    context?.packageName
                )

                intent.putExtra("app_package", context?.packageName)
                intent.putExtra("app_uid", context?.applicationInfo?.uid)
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", context?.packageName, null)
                intent.data = uri
                context?.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Send notification
     * @param notifyId
     * @param notificationData
     */
    @JvmStatic
    fun sendNotification(
        notifyId: Int,
        notificationData: NotificationData?,
        result: ((Boolean) -> Unit)?
    ) {
        // A null notificationData returns here without calling result, so the callback is never
        // invoked in that case.
        if (notificationData == null) {
            logger().warnRemote(
                tag, "sendNotification :: notificationData is null, skipped", true
            )
            return
        }
        logger().debug(tag, "sendNotification :: notifyId = $notifyId, notificationData = $notificationData")

        // Everything below, including the result callback, runs inside runOnMainThread.
        runOnMainThread {
            val context = AppContextHolder.context()
            val notifyManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

            val channel = notificationData.channel
                ?: NotificationChannelSpec.subscribe
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                logger().info(tag, "sendNotification :: custom channel config : channelId = ${channel.id}, channelName: ${channel.channelName}")
                // Registers the channel again before every send. For a channel id that already
                // exists, Android keeps the user's importance and sound settings.
                createChannel(notifyManager, channel)
            }
            val notification = createNotification(notificationData, channel.id)
            if (notification != null) {
                // Posting with an id that is already shown replaces that notification.
                notifyManager.notify(notifyId, notification)
                // The callback fires before the remote log call.
                result?.invoke(true)
                logger().infoRemote(
                    tag,
                    "sendNotification :: notification sent",
                    remote = true
                )
            } else {
                logger().warnRemote(
                    tag,
                    "sendNotification :: error create notification",
                    remote = true
                )
                // Runs when createNotification returned null, for example after a builder
                // exception.
                result?.invoke(false)
            }
        }
    }




    /**
     * Every channel is created with IMPORTANCE_HIGH. The sound is cleared when enableLights is
     * false, so the sound follows the lights flag, not the vibration flag.
     */
    private fun createChannel(manager: NotificationManager, channelSpec: NotificationChannelSpec): NotificationChannel {
        val channel = NotificationChannel(channelSpec.id, channelSpec.channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(channelSpec.enableLights)
        channel.enableVibration(channelSpec.enableVibration)
        if(!channelSpec.enableLights){
            channel.setSound(null,null)
        }
        manager.createNotificationChannel(channel)
        return channel
    }




    /**
     * Equality and hashing use only notifyIcon, and the hash is the resource id itself.
     */
    class NotificationConfig(
        var notifyIcon: Int = ResourceIds.ic_notification
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationConfig) return false

            if (notifyIcon != other.notifyIcon) return false

            return true
        }

        override fun hashCode(): Int {
            return notifyIcon
        }

        override fun toString(): String {
            return "Config(notifyIcon=$notifyIcon)"
        }
    }

}
