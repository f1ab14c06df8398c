/*
 * Holds display settings for a notification and lets callers change some of them through chained
 * setters. Each public property can be read from outside but written only inside this class.
 * channel has no getter, so code outside the class can only change it through setChannel.
 */
package app.notification

import android.graphics.Bitmap
import android.graphics.Color

class NotificationBuilder {

    var bitmap: Bitmap? = null
        private set
    var duration: Int = 0
        private set
    var iconRes: Int = 17301547
        private set
    var subtitle: String = "" // 标题下的副标题
        private set

    var url: String? = null
        private set
    var isVisible: Boolean = false // 是否可见
        private set
    private var channel: String = "main" // 消息通道
    var description: String = "" // 描述
        private set

    var textColor: Int = Color.BLACK  //副标题颜色
        private set
    /**
     * alpha and textSize are nullable, so setTextSize accepts null and code reading either
     * property must handle it.
     */
    var alpha: Float? = 1F // 不透明度
        private set
    var textSize: Float? = 10f // 修改副标题字体的大小
        private set
    var text: String = "首页" // 副标题
        private set

    fun setDuration(duration: Int): NotificationBuilder {
        this.duration = duration
        return this
    }

    fun setIconRes(iconRes: Int): NotificationBuilder {
        this.iconRes = iconRes
        return this
    }

    fun setUrl(url: String?): NotificationBuilder {
        this.url = url
        return this
    }

    fun setChannel(channel: String): NotificationBuilder {
        this.channel = channel
        return this
    }

    fun setTextColor(textColor: Int): NotificationBuilder {
        this.textColor = textColor
        return this
    }

    fun setTextSize(textSize: Float?): NotificationBuilder {
        this.textSize = textSize
        return this
    }

    fun setText(text: String): NotificationBuilder {
        this.text = text
        return this
    }

    /**
     * Sets url the same way setUrl does but returns nothing, so it cannot be chained.
     */
    fun updateUrl(url: String?) {
        this.url = url
    }
}
