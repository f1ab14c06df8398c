/*
 * The two preference storage modes; StorageConfig defaults to NATIVE.
 */
package app.storage

enum class PreferenceMode {
    NATIVE,
    MMKV
}
