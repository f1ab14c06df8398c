/*
 * Enumerates purchase channels by string key; Google in-app is the only channel.
 */
package config

/**
 * 商店枚举类
 */
enum class PurchaseChannel(val key: String) {
    GOOGLE_IN_APP("google_in_app"), // Google
}
