/*
 * Reads device identifiers into a JSON string and derives a sign from it. getSign runs
 * collectFields on every call and encrypts only when the JSON differs from the one behind the
 * cached sign. collectFields reads each identifier once and keeps it in a public field until reset
 * clears it.
 */
package app.net

import android.text.TextUtils
import app.network.NetworkLogHolder
import app.network.NetworkManager
import app.util.CryptoUtil
import app.util.DeviceInfo
import java.net.URLEncoder
import org.json.JSONObject
import text.filterPrintable
import text.isNullLiteral

/**
 * Device fingerprint sign generator.
 * Builds a fields JSON, encrypts it and derives the sign from the result.
 * The sign is cached until the fields change.
 */
object DeviceSign {
    @JvmField
    val TAG = DeviceSign::class.java.simpleName
    /**
     * A blank value means no sign has been computed yet, which forces getSign to encrypt.
     */
    @JvmField
    var cachedSign = ""
    /**
     * Holds the JSON the cached sign was made from; getSign compares fresh JSON against it.
     */
    @JvmField
    var cachedSignFields = ""

    @JvmStatic
    fun reset() {
        NetworkLogHolder.getLogger().info(TAG, "reset ::")
        // Clears the cached device values so the next collectFields call reads them again; the cached sign is
        // kept and is replaced once the rebuilt fields differ.
        wifiName = null
        androidId = null
        wifiMac = null
        imei = null
        imei1 = null
        oaid = null
        meid = null
        osId = null
        wifiAddr = null
    }

    // ------------------------------------------------------------------ //
    // get sign
    // ------------------------------------------------------------------ //
    @JvmStatic
    fun getSign(): String {
        val fields = collectFields()
        // If a value read again after reset differs, the JSON text differs and a new sign is made;
        // identical JSON reuses the cache.
        if (cachedSign.isBlank() || fields != cachedSignFields) {
            val signed = CryptoUtil.encrypt(fields, "SIGN_KEY_PLACEHOLDER", "SIGN_SECRET_PLACEHOLDER")
            val sign = signed.filterPrintable()
            // Both caches are stored before returning, so a later call with the same fields takes
            // the cached path.
            cachedSignFields = fields
            cachedSign = sign
            if (NetworkManager.getConfig().debuggable) {
                NetworkLogHolder.getLogger().debug(TAG, "sign :: sign : re-sign : field = $fields, sign = $sign")
            }
            return sign
        }
        if (NetworkManager.getConfig().debuggable) {
            NetworkLogHolder.getLogger().debug(TAG, "sign :: sign : using cache : sign = $cachedSign")
        }
        return cachedSign
    }

    // ------------------------------------------------------------------ //
    // fields
    // ------------------------------------------------------------------ //
    fun collectFields(): String {
        // Any exception is logged and yields an empty string; values assigned before the failure
        // stay set and are not read again.
        return try {
            // --- field resolution ---
            if (TextUtils.isEmpty(osId)) osId =
                "Android-" + DeviceInfo.getUserAgent(NetworkManager.getContext())
            if (TextUtils.isEmpty(androidId)) androidId =
                DeviceInfo.getAndroidId(NetworkManager.getContext())
            if (TextUtils.isEmpty(wifiMac)) wifiMac =
                DeviceInfo.getApMac(NetworkManager.getContext())
            // wifiAddr uses its own isNullLiteral test and is read with the same getApMac call as
            // wifiMac.
            if (wifiAddr.isNullLiteral()) wifiAddr =
                DeviceInfo.getApMac(NetworkManager.getContext())
            // The Wi-Fi name is stored URL-encoded as UTF-8.
            if (TextUtils.isEmpty(wifiName)) wifiName =
                URLEncoder.encode(DeviceInfo.getWifiName(NetworkManager.getContext()), "utf-8")
            if (TextUtils.isEmpty(oaid)) oaid = DeviceInfo.getOaid()
            if (TextUtils.isEmpty(meid)) meid = DeviceInfo.getSimId(NetworkManager.getContext(), 0)

            // A non-numeric or missing IMEI is re-read, falling back to the other ids
            if (TextUtils.isEmpty(imei) || !TextUtils.isDigitsOnly(imei)) {
                imei = DeviceInfo.getImeiInternal(NetworkManager.getContext(), 0)
                if (TextUtils.isEmpty(imei)) {
                    // Fallback order is meid, oaid, androidId, wifiMac, osId. A non-numeric
                    // fallback fails the digits test on the next call, so slot 0 is read again
                    // each time.
                    imei = when {
                        !TextUtils.isEmpty(meid) -> meid
                        !TextUtils.isEmpty(oaid) -> oaid
                        !TextUtils.isEmpty(androidId) -> androidId
                        !TextUtils.isEmpty(wifiMac) -> wifiMac
                        !TextUtils.isEmpty(osId) -> osId
                        else -> imei
                    }
                }
            } else if ((imei == androidId || imei == wifiMac || imei == osId)
                && !TextUtils.isEmpty(oaid)) {
                // Reached only for an all-digit IMEI equal to androidId, wifiMac or osId, which a
                // non-empty OAID then replaces.
                imei = oaid
            }

            // The second IMEI comes from slot 1 and has no fallback.
            if (TextUtils.isEmpty(imei1)) imei1 =
                DeviceInfo.getImeiInternal(NetworkManager.getContext(), 1)

            val jo = JSONObject(
                mapOf(
                    "IMEI" to imei,
                    "IMEI1" to imei1,
                    "MEID" to meid,
                    "OAID" to oaid,
                    "Android-Id" to androidId,
                    "Wifimac" to wifiMac,
                    "WifiAddr" to wifiAddr,
                    "WifiName" to wifiName
                )
            )
            // getSign compares this exact text, so any change in an emitted value produces a new
            // sign.
            jo.toString()
        } catch (e: Exception) {
            NetworkLogHolder.getLogger().error(TAG, "getFs: exp = ${e.message}")
            ""
        }
    }

    // Cached device values (filled lazily by collectFields)
    @JvmField
    var wifiName: String? = null
    @JvmField
    var androidId: String? = null
    @JvmField
    var wifiMac: String? = null
    @JvmField
    var imei: String? = null
    @JvmField
    var imei1: String? = null
    @JvmField
    var oaid: String? = null
    @JvmField
    var meid: String? = null
    @JvmField
    var osId: String? = null
    @JvmField
    var wifiAddr: String? = null
}
