package app.storage

/**
 * 缓存配置类
 */
data class StorageConfig(
    var preferenceMode: PreferenceMode = PreferenceMode.NATIVE,
    var debug: Boolean = false
)
