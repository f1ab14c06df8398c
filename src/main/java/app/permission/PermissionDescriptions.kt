/*
 * Maps Android permission names to description strings from PermissionConfig. The strings are
 * fetched once, when the object is first initialized.
 */
package app.permission

import android.Manifest
import permission.PermissionConfig
import permission.PermissionStrings

/**
 * 描述文字
 */
internal object PermissionDescriptions {
    internal val descriptions =
        hashMapOf(
            Manifest.permission.CAMERA to PermissionConfig.get().getString(PermissionStrings.STRING_CAMERA),
            Manifest.permission.RECORD_AUDIO to PermissionConfig.get().getString(PermissionStrings.STRING_AUDIO),
            Manifest.permission.READ_PHONE_STATE to PermissionConfig.get().getString(PermissionStrings.STRING_READ_PHONE_STATE))

    @JvmStatic
    fun getPermissionDescription(permission: String): String? {
        // CALL_PHONE has no entry of its own and reuses the READ_PHONE_STATE text. Any other
        // unlisted permission returns null.
        if (Manifest.permission.CALL_PHONE == permission) {
            return descriptions[Manifest.permission.READ_PHONE_STATE]
        }
        return descriptions[permission]
    }
}
