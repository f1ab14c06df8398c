/*
 * Reads device, system and app facts from Android framework APIs and returns them as strings. When
 * a value is missing, it falls back to fixed placeholders such as "", "none", "other" or
 * "other_brand". The Android ID lookup runs as a lambda handed to the mCachedAndroidId holder's
 * getOrCreate. The model string comes from a BrandDevice instance obtained once, when the object
 * initializes.
 */
package com.obrovan.base.util.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.util.Locale
import java.util.TimeZone
import app.logging.CommonLogs.logger
import device.BrandDevice
import app.strings.filterPrintable
import cache.Holder as CachedValue

@SuppressLint("HardwareIds", "PrivateApi")
object DeviceUtil {

    private val TAG: String = DeviceUtil::class.java.simpleName

    @Volatile
    private var mCachedHwUuid = CachedValue("")

    @Volatile
    private var mCachedImei = CachedValue("")

    private var mCachedImei1 = CachedValue("")

    @Volatile
    private var mCachedMeid = CachedValue("")

    @Volatile
    private var mCachedMeid1 = CachedValue("")

    @Volatile
    private var mCachedAndroidId = CachedValue("")

    @Volatile
    private var mCachedRootState = CachedValue(0)

    @Volatile
    private var mCachedSerial = CachedValue("notfind")

    private val delegateDevice: BrandDevice = BrandDevice.getInstance()
    private var config: Config = Config()

    val tag: String
        get() = TAG

    /**
     * The app's version name, or "" when the package can't be read.
     */
    @JvmStatic
    fun getAppVersion(context: Context): String = try {
        // A null versionName maps to "", and a missing package or any other exception also yields
        // "".
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * "wifi", "mobile", another transport name, or "none" without an active network.
     */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        // A missing connectivity service, a missing active network or missing capabilities all
        // return "none" here.
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        // Wi-Fi is tested before cellular, so a network reporting both transports gives "wifi".
        // Any other transport, such as Ethernet, gives the fixed string "other".
        return when {
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }

    @JvmStatic
    fun getAbiList(): String {
        val arrayList = ArrayList<String>()
        val supportedAbis = Build.SUPPORTED_ABIS
        // Output keeps the order of Build.SUPPORTED_ABIS, so [arm64-v8a, armeabi-v7a, armeabi]
        // becomes "arm64, arm32".
        for (supportAbi in supportedAbis) {
            when {
                supportAbi.startsWith("arm64") -> arrayList.add("arm64")
                // Both armeabi-v7a and armeabi collapse into a single arm32 entry, while arm64 and
                // other names such as x86 are added without de-duplication.
                supportAbi.startsWith("armeabi") -> if (!arrayList.contains("arm32")) {
                    arrayList.add("arm32")
                }
                else -> arrayList.add(supportAbi)
            }
        }
        return arrayList.joinToString()
    }


    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context?): String? {
        // The lambda returns null when context is null, and otherwise returns the id.
        return mCachedAndroidId.getOrCreate {
            if (context == null) {
                return@getOrCreate null
            }
            var androidId = ""
            try {
                // Whether the read comes back null or throws, androidId ends up as "", and a
                // thrown exception is logged.
                androidId = Settings.System.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                )
                if (null == androidId) androidId = ""
            } catch (e: Exception) {
                logger.error(tag, "getAndroidId :: unable to get Android_Id")
                e.printStackTrace(System.err)
            }
            logger.info(tag, "getAndroidId :: id = $androidId")
            return@getOrCreate androidId
        }
    }

    /**
     * 手机品牌。例如：HUAWEI
     */
    @JvmStatic
    fun getBrand(): String? {
        var brand = Build.BRAND
        // Filtering runs before the emptiness check, so a brand that filters down to nothing
        // reports "other_brand".
        brand = brand.filterPrintable()
        return if (TextUtils.isEmpty(brand)) {
            "other_brand"
        } else brand
    }

    /**
     * 系统版本，例如：5.1.1
     */
    @JvmStatic
    fun getOsVersion(): String? {
        return Build.VERSION.RELEASE
    }

    /**
     * 系统国家编码，例如：CN
     */
    @JvmStatic
    fun getCountry(context: Context): String {
        val locales = getLocale(context)
        val country: String? = locales?.country
        // A null locale and an empty country both give "".
        return if (country.isNullOrEmpty()) "" else country
    }

    @JvmStatic
    fun getDeviceId(): String? {
        return delegateDevice.getModel()
    }

    /**
     * 获取时区信息，结果为Asia/Shanghai的格式
     */
    @JvmStatic
    fun getTimeZoneId(context: Context): String? {
        // The result depends only on the JVM default time zone, not on context.
        val defaultTimeZone = TimeZone.getDefault()
        return defaultTimeZone.id
    }


    fun getLocale(context: Context): Locale? {
        //低版本返回结果使用locale，高版本（>24),使用getLocales
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     * Mutable settings with defaults true and "yduuid"; the object holds one instance in config.
     */
    data class Config(
        var enableFakeId: Boolean = true,
        var fakeIdPrefix: String = "yduuid"
    )

    private val DISTINCT_ID_FILE = "yd_distinct_id.txt"

}
