/*
 * Sets the launcher icon badge count through a channel picked by device brand: a content provider
 * call on Huawei, Honor and Lenovo, and a broadcast on Samsung and vivo. Xiaomi and Redmi are
 * skipped entirely. Each channel returns a Boolean for success, and setBadgeNum stores that result
 * in badgeEnabled, so one failure makes later updateBadge calls do nothing.
 */
package app.im.handler

import text.isNullLiteral
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.core.common.utils.AppContextHolder
import app.messaging.MessageManager
import java.util.Locale

object BadgeManager {
    private val TAG: String = BadgeManager::class.java.simpleName

    /**
     * Only setBadgeNum changes this flag. Once it is false, updateBadge stops calling setBadgeNum,
     * so only a direct setBadgeNum call can set it true again.
     */
    private var badgeEnabled = true
    private var cachedBrand: String? = null
    private var launcherClassName: String? = null
    private var badgeNumber: Int = 0

    @JvmStatic
    fun updateBadge(count: Int) {
        if (badgeEnabled && !isXiaomiDevice(getBrand())) {
            setBadgeNum(count)
        }
    }

    fun getBrand(): String? {
        // When isNullLiteral treats the cached brand as absent, the device brand is returned
        // lowercased with the default locale, so "Samsung" is matched below as "samsung".
        return if (isNullLiteral(cachedBrand)) {
            Build.BRAND.lowercase(Locale.getDefault())
        } else cachedBrand
    }

    fun isXiaomiDevice(brand: String?): Boolean = "xiaomi" == brand || "redmi" == brand

    fun setBadgeNum(num: Int) {
        MessageManager.getLogger().debug(TAG, "setBadgeNum :: num -> $num")
        val brand = getBrand()
        if (isXiaomiDevice(brand)) return
        badgeNumber = num
        // A brand not listed here, such as "google", yields false. setOppoBadgeNum also returns
        // false in every case, so on those devices the first call disables updateBadge.
        val isSuccessful = when (brand) {
            "samsung" -> setSamsungBadgeNum(num)         //三星
            "huawei", "honor" -> setHuaweiBadgeNum(num)  //华为及荣耀
            "lenovo" -> setLenovoBadgeNum(num)           //联想
            "oppo" -> setOppoBadgeNum(num)               //OPPO
            "vivo" -> setVivoBadgeNum(num)               //vivo
            else -> false
        }
        badgeEnabled = isSuccessful
    }

    /**
     * Finds the class of the activity the launcher starts for this package, or null when the
     * package manager, the launch intent or its component is missing.
     */
    fun getLauncherClassName(): String? {
        return if (isNullLiteral(launcherClassName)) {
            val context = AppContextHolder.getApp()
            val packageManager = context.packageManager ?: return null
            val intent = packageManager.getLaunchIntentForPackage(context.packageName)
            val cn = intent?.component
            if (cn == null) null
            else cn.className
        } else {
            //这是缓存用的启动图标的类名
            launcherClassName
        }
    }

    /**
     * HUAWEI
     * @param num
     */
    fun setHuaweiBadgeNum(num: Int): Boolean {
        // Success only means no exception was thrown. The Bundle the provider returns is ignored,
        // and a null content resolver skips the call but still yields true.
        return try {
            val context = AppContextHolder.getApp()
            val bundle = Bundle().apply {
                putString("package", context.packageName)
                putString("class", getLauncherClassName())
                putInt("badgenumber", num)
            }.also {
                context.contentResolver?.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    it
                )
            }
            true
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * OPPO
     * @param number
     */
    fun setOppoBadgeNum(number: Int): Boolean {
        return try {
            false
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Samsung
     * @param num
     */
    fun setSamsungBadgeNum(num: Int) = try {
        val context = AppContextHolder.getApp()
        // True only means sendBroadcast did not throw. The class-name extra may be null when
        // getLauncherClassName finds no launch activity.
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            //当前角标的数字
            putExtra("badge_count", num)
            //当前应用的包名
            putExtra("badge_count_package_name", context.packageName)
            //当前应用的入口activity
            putExtra("badge_count_class_name", getLauncherClassName())
        })
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * vivo
     * @param num
     */
    fun setVivoBadgeNum(num: Int): Boolean {
        MessageManager.getLogger().debug(TAG, "setVivoBadgeNum :: num -> $num")
        return try {
            val context = AppContextHolder.getApp()
            Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM").apply {
                putExtra("packageName", context.packageName)
                putExtra("className", getLauncherClassName())
                putExtra("notificationNum", num)
            }.also {
                context.sendBroadcast(it)
            }
            true
        } catch (e: Exception) {
            MessageManager.getLogger().error(TAG, "setVivoBadgeNum :: e -> ${e.message}")
            e.printStackTrace()
            false
        }
    }

    /**
     * LENOVO
     * @param res
     */
    fun setLenovoBadgeNum(res: Int): Boolean {
        return try {
            val context = AppContextHolder.getApp()
            val extras = Bundle().apply {
                putStringArrayList("app_shortcut_custom_id", arrayListOf<String>())
                putInt("app_badge_count", res)
            }
            val uri = Uri.parse("content://com.android.badge/badge")
            val contentResolver = context.contentResolver
            // Unlike the Huawei path, success here needs the provider to return a non-null Bundle.
            // A null reply or an exception gives false.
            contentResolver.call(uri, "setAppBadgeCount", null, extras)?.let { true } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
