/*
 * Enumerates the push channels, each pairing a short string key with an integer platform code,
 * with GETUI exposed as the companion's default.
 */
package com.obrovan.base.push.constant

import androidx.annotation.Keep

@Keep
enum class PushServiceType(val value: String, val platform: Int) {
    /**
     * 个推
     */
    GETUI("getui", 2),

    /**
     * VIVO
     */
    VIVO("vivo", 6) {
        // VIVO is the only constant that overrides toString, so its printed text differs from its
        // enum name, while name and value stay as declared.
        override fun toString(): String {
            return "ViPush"
        }
    },

    /**
     * 华为推送
     */
    HUAWEI("hw", 3),

    /**
     * 荣耀推送
     */
    HONOR("honor", 7),

    /**
     * 小米推送
     */
    XIAOMI("xiaomi", 4),

    /**
     * OPPO
     */
    OPPO("oppo", 5),

    /**
     * fcm
     */
    FCM("fcm", 9),

    /**
     * 极光
     */
    JIGUANG("jiguang", 8)
    ;

    companion object {
        val defaultType = GETUI
    }

}
