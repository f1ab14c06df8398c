package app.storage3

/**
 * Selects which key-value backend stores preferences.
 */
enum class PreferenceMode {
    NATIVE,
    MMKV
}
