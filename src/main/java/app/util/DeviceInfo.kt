/*
 * Gathers device and network details for an Android app: identifiers, brand, model, OS version,
 * ABIs, user agent, Wi-Fi name and access-point address. getHwUuid, getMac, getAndroidId, getApMac
 * and getWifiName each run their lookup through a LazyCache. The cache keeps the first non-null
 * result for the life of the process. A null result, which these lookups give when the context is
 * null, is not kept, so the next call tries again. getHwUuid calls the other lookups in a fixed
 * order and keeps the first non-blank value. getPersistedId saves an id from generateFakeId in the
 * app's files directory.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebSettings
import app.log.LogProvider
import storage.ConfigStore
import device.oaid.OaidSource
import java.io.File
import java.net.NetworkInterface
import java.util.Collections
import java.util.ServiceLoader
import java.util.UUID
import text.filterPrintable

@SuppressLint("HardwareIds", "PrivateApi")
object DeviceInfo {

    private val TAG = DeviceInfo::class.java.simpleName

    /**
     * Key under which getUserAgent stores the WebView default user agent in ConfigStore, so
     * WebSettings is queried only while that key has no value.
     */
    val userAgentKey = "PREF_USER_AGENT_KEY"

    /** 已经获取的hwuuid,只获取一次,加速用 */
    @Volatile
    private var hwUuidCache = LazyCache("")

    /** 已经获取的deviceId,只获取一次,加速用 */
    @Volatile
    private var deviceIdCache = LazyCache("")

    /** 已经获取的oaid,只获取一次,加速用 */
    private var oaidCache = LazyCache("")

    /** 已经获取的imsi,只获取一次,加速用 */
    @Volatile
    private var imsiCache = LazyCache("")

    /** 已经获取的serial,只获取一次,加速用 */
    @Volatile
    private var serialCache = LazyCache("")

    /** 已经获取的apmac,只获取一次,加速用 */
    @Volatile
    private var apMacCache = LazyCache("")

    /** 已经获取的牌子,只获取一次,加速用 */
    @Volatile
    private var brandCache = LazyCache("")

    /** 已经获取的wifiname,只获取一次,加速用 */
    @Volatile
    private var wifiNameCache = LazyCache("unknown")

    /** 已经获取的androidid,只获取一次,加速用 */
    @Volatile
    private var androidIdCache = LazyCache("")

    @Volatile
    private var sdkIntCache = LazyCache(0)

    @Volatile
    private var fallbackIdCache = LazyCache("miliannotfind")

    @Volatile
    private var ipCache = LazyCache("")

    @Volatile
    private var macCache = LazyCache<String>("")

    /**
     * 懒加载缓存, 创建结果为null时返回默认值
     */
    class LazyCache<T>(private val defaultValue: T) {
        // Null means either nothing has been created yet or the last block returned null; in both
        // cases the next getOrCreate runs the block again.
        private var value: T? = null

        @Volatile
        var hitCount = 0

        @Volatile
        var createCount = 0
        val lock = Any()
        // Lets a block, which runs with this cache as receiver, return the default explicitly; a
        // returned default is non-null, so it is stored like any other value.
        fun getDefault(): T {
            return defaultValue
        }

        // Returns the stored value without locking when there is one; otherwise runs block under
        // the lock and stores its result, returning the default for that call only if the result
        // is null. Example: a first call whose block returns "abc" stores it and raises
        // createCount to 1; later calls return "abc" and raise hitCount.
        fun getOrCreate(block: LazyCache<T>.() -> T?): T {
            if (value != null) {
                hitCount++
                return value as T
            }

            synchronized(lock) {
                // Checked again inside the lock so that a caller that waited while another thread
                // stored a value returns that value instead of running block a second time.
                if (value == null) {
                    val created = block(this)
                    if (created != null) {
                        createCount++
                    }
                    value = created
                    return created ?: defaultValue
                } else {
                    hitCount++
                    return value as T
                }
            }
        }
    }

    data class Config(
        var enableFakeId: Boolean = false,
        var fakeIdPrefix: String = "yduuid",
    )

    /**
     * Read at call time, so a prefix change affects ids generated afterwards but not an id already
     * saved by getPersistedId.
     */
    var config = Config()

    /**
     * 获取oaid sdk
     */
    private val oaidService = ServiceLoader.load(OaidSource::class.java)

    /**
     * 保存 id 的文件名
     */
    private val idFileName = "yd_distinct_id.txt"

    /**
     * A named function object so getMac can pass it to getOrCreate as the block; it maps a null
     * MAC to "", which is non-null and therefore cached, so the interfaces are not scanned again.
     */
    private object MacProvider : (LazyCache<String>) -> String? {
        override fun invoke(cache: LazyCache<String>): String? {
            val mac = getMacForInterfaces()
            LogProvider.logger.debug(TAG, "getMac :: mac = $mac")
            return mac ?: ""
        }
    }

    /**
     * 获取persistedid
     */
    @JvmStatic
    fun getPersistedId(context: Context?): String? {
        // A new candidate id is made on every call so each fallback path (null context, missing or
        // blank file, any exception) has a value to return. It is written only when no non-blank
        // file exists. An id returned after an exception is not saved, so a later call may return
        // a different one.
        val fakeId = generateFakeId()
        if (context == null) {
            return fakeId
        }

        try {
            // The file is in the app's private files directory, so the id survives restarts until
            // app data is cleared.
            val idFile = File(context.filesDir, idFileName)
            if (idFile.exists()) {
                val savedId = idFile.readText()
                if (savedId.isBlank()) {
                    idFile.writeText(fakeId)
                    return fakeId
                } else {
                    return savedId
                }
            } else {
                idFile.writeText(fakeId)
                return fakeId
            }
        } catch (e: Exception) {
            return fakeId
        }
    }

    /**
     * 获取硬件id
     *
     * @param context 上下文
     * @return 硬件id
     */
    @JvmStatic
    fun getHwUuid(context: Context?): String? {
        // A null context makes the block return null, so "" is returned and nothing is stored; the
        // first call with a context fixes the id for the process.
        return hwUuidCache.getOrCreate {
            if (context == null) {
                return@getOrCreate null
            }

            var id: String
            var type: String
            // Sources are tried in the order IMEI, SIM id, OAID, Android ID, MAC and finally the
            // user agent, keeping the first non-empty one; type is used only in the log message
            // below.
            id = getImei(context)
            type = "imei"
            if (TextUtils.isEmpty(id)) {
                id = getSimId(context, 0)
                if (id.isBlank()) {
                    id = getOaid()
                    type = "oaid"
                    if (id.isBlank()) {
                        id = getAndroidId(context)
                        type = "android_id"
                        if (id.isBlank()) {
                            id = getMac()
                            type = "mac-wlan0"
                            if (id.isBlank()) {
                                // The literal prefix keeps this non-empty even if getUserAgent
                                // returns "", and a null user agent becomes the text null.
                                id = "Milian-Android-${getUserAgent(context)}"
                                type = "ua"
                            }
                        }
                    }
                }
            }

            LogProvider.logger.debug(TAG, "getHwUuid :: id = $id, type = $type")

            id
        }
    }

    @JvmStatic
    fun getMac(): String {
        return macCache.getOrCreate(MacProvider)
    }

    /**
     * 获取androidid
     */
    @JvmStatic
    fun getAndroidId(context: Context?): String {
        // An empty result after an exception is still non-null, so it is stored and not retried in
        // this process; only a null context leaves the lookup open.
        return androidIdCache.getOrCreate {
            if (context == null) {
                return@getOrCreate null
            }

            var result = ""
            try {
                result =
                    Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        ?: ""
            } catch (e: Exception) {
                LogProvider.logger.error(TAG, "getAndroidId :: unable to get Android_Id")
                e.printStackTrace()
            }

            LogProvider.logger.debug(TAG, "getAndroidId :: id = $result")

            result
        }
    }

    /**
     * 获取牌子
     */
    @JvmStatic
    fun getSafeBrand(): String? {
        // Build.BRAND after filterPrintable, or "other_brand" when the brand is null or the
        // filtered text is empty.
        var brand = Build.BRAND
        brand = brand?.filterPrintable()
        return if (TextUtils.isEmpty(brand)) "other_brand" else brand
    }

    /**
     * 获取牌子
     */
    @JvmStatic
    fun getBrand(): String? {
        return Build.BRAND
    }

    /**
     * 获取系统版本号
     */
    @JvmStatic
    fun getAndroidVersion(): String? {
        return Build.VERSION.RELEASE
    }

    /**
     * Each ABI is followed by a slash, e.g. [arm64-v8a, armeabi-v7a] gives
     * "arm64-v8a/armeabi-v7a/"; an empty array gives "".
     */
    fun getSupportedAbis(): String? {
        var abis = ""
        for (abi in Build.SUPPORTED_ABIS) {
            abis = abis + abi + "/"
        }
        return abis
    }

    /**
     * 获取接入点的mac地址
     */
    @JvmStatic
    fun getApMac(context: Context?): String? {
        // BSSID of the current Wi-Fi connection, or "" when it is null or the lookup throws; an
        // empty result is stored and not retried.
        return apMacCache.getOrCreate {
            if (context == null) {
                return@getOrCreate null
            }

            var result = ""
            try {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                result = wifiManager.connectionInfo.bssid ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LogProvider.logger.debug(TAG, "getApMac :: mac = $result")

            result
        }
    }

    /**
     * 获取wifi的名字
     */
    @JvmStatic
    fun getWifiName(context: Context?): String? {
        return wifiNameCache.getOrCreate {
            if (context == null) {
                return@getOrCreate null
            }

            var result = ""
            var r: String? = null
            try {
                // On API 26 and later the SSID comes from the active network's extra info; earlier
                // versions ask WifiManager, and only while Wi-Fi is enabled. Both paths strip
                // double quotes, so a quoted HomeNet becomes HomeNet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val cm =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    //获取当前连接的ssid
                    r = netInfo?.extraInfo?.replace("\"", "")

                    if (r != null) {
                        result = r
                    }
                } else {
                    val wifiManager =
                        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    if (wifiManager.isWifiEnabled) {
                        val wifiInfo = wifiManager.connectionInfo
                        r =
                            wifiInfo.ssid?.replace("\"", "")
                    }
                    if (r != null) {
                        result = r
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LogProvider.logger.debug(TAG, "getWifiName :: ssid = $result")

            // A blank SSID returns the default "unknown" through getDefault(), which is then
            // stored; a null context also yields "unknown" but stores nothing.
            if (result.isBlank()) {
                getDefault()
            } else {
                result
            }
        }
    }

    /**
     * 获取Imei
     *
     * @return string
     */
    @JvmStatic
    @Suppress("SameParameterValue")
    fun getImeiInternal(context: Context?, index: Int): String {
        return ""
    }

    /**
     * 获取Imei
     *
     * @return string
     */
    @JvmStatic
    fun getImei(context: Context?): String {
        return getImeiInternal(context, 0)
    }

    /**
     * 获取sim id
     */
    @JvmStatic
    @Suppress("SameParameterValue")
    fun getSimId(context: Context?, index: Int): String {
        return ""
    }

    /**
     * 获取OAID
     */
    @JvmStatic
    fun getOaid(): String {
        var oaid = ""
        // Every provider found by the ServiceLoader is asked, and the last one's value wins even
        // if it is empty; with no providers the result is "". This lookup is not cached.
        for (os in oaidService) {
            oaid = os.getOaid()
        }

        LogProvider.logger.debug(TAG, "getOaid:: oaid=$oaid")

        return oaid
    }

    /**
     * 获取UserAgent
     */
    @JvmStatic
    @SuppressWarnings("deprecation")
    fun getUserAgent(context: Context?): String? {
        var ua = ""
        if (context == null) {
            return ""
        }
        try {
            // The WebView default agent is fetched only when ConfigStore has no stored value, and
            // then stored; any exception leaves ua empty and falls through to the built string
            // below.
            var cachedUa = ConfigStore.getStore().getString(userAgentKey)
            if (cachedUa == null) {
                cachedUa = WebSettings.getDefaultUserAgent(context)
                ConfigStore.getStore().putString(userAgentKey, cachedUa)
            }
            ua = cachedUa
        } catch (e: Exception) {
        }
        ua = ua.filterPrintable()
        if (!TextUtils.isEmpty(ua)) {
            LogProvider.logger.debug(TAG, "getUserAgent :: ua = $ua")
            return ua
        }
        // Builds a substitute from the app version and Build fields: version name 2.1, release 13,
        // manufacturer X and build id ABC1 give "/2.1 (Linux; Android 13; X Build/ABC1". With no
        // version name, "/2.1" is left out.
        val appId = ContextUtils.getVersionName(context)
        val customBuilder = StringBuilder()
        if (!TextUtils.isEmpty(appId)) {
            customBuilder.append("/").append(appId)
        }
        var custom = customBuilder.append(" (")
                           .append("Linux; ")
                           .append("Android ").append(Build.VERSION.RELEASE).append(";")
                           .append(" ")
                           .append(Build.MANUFACTURER)
                           .append(" Build/").append(Build.ID)
                           .toString()
        custom = custom.filterPrintable()
        LogProvider.logger.debug(TAG, "getUserAgent :: custom ua = $custom")
        return custom
    }

    /**
     * 获取设备的制造商
     *
     * @return 设备的制造商
     */
    @JvmStatic
    fun getManufacturer(): String? {
        return Build.MANUFACTURER
    }

    /**
     * 获取设备的型号
     *
     * @return 设备的型号
     */
    @JvmStatic
    fun getModel(): String? {
        return Build.MODEL
    }


    /**
     * 生成假ID
     */
    fun generateFakeId(): String {
        // The UUID loses its four dashes, leaving 32 hex digits after the prefix; with the default
        // prefix the id is 38 characters long.
        val fakeIdPrefix = config.fakeIdPrefix
        val randomId = UUID.randomUUID().toString()
        val result = fakeIdPrefix + randomId.replace("-", "")
        LogProvider.logger.debug(TAG, "generateFakeId :: id = $result")
        return result
    }

    /**
     * 获取第一个名字在列表中的网卡的mac地址
     */
    fun getMacForInterfaces(
        interfaces: List<String> = listOf("wlan0", "eth0")
    ): String? {
        var mac = ""
        try {
            val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            // Interfaces are visited in the order the system lists them, so with the default list
            // whichever of wlan0 and eth0 comes first wins, not necessarily wlan0.
            for (intf in all) {
                if (!interfaces.contains(intf.getName())) continue

                val macBytes = intf.getHardwareAddress() ?: continue
                val macText = StringBuilder()
                for (b in macBytes) {
                    // Java's formatter prints a negative byte as its unsigned value, so bytes 02,
                    // 00, AB produce "02:00:AB:" before the trailing colon is removed.
                    macText.append(String.format("%02X:", b))
                }

                if (macText.isNotEmpty()) {
                    macText.deleteCharAt(macText.length - 1)
                }
                mac = macText.toString()
                // Stops at the first listed interface with a hardware address, even an empty
                // array, which yields ""; if nothing matches or enumeration throws, "" is
                // returned.
                break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LogProvider.logger.debug(TAG, "getMacFor :: interfaces = $interfaces, mac = $mac")

        return mac
    }
}
