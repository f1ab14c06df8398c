package com.core.permission.moduleSetting

import android.content.Context
import android.text.SpannableString
import android.text.util.Linkify
import com.core.common.utils.AppContextHolder

/**
 * An app module that needs system permissions (its texts for the permission screens and the
 * permissions it uses), and whether the user lets the module use them; the user's choice is
 * stored, a module is allowed until the user turns it off.
 */
class ModulePermission(private val key: String, private val info: Info, private val permissions: List<String>) {

    fun getInfo(): Info = info

    fun getPermissions(): List<String> = permissions

    fun isGranted(): Boolean = prefs().getBoolean(key, true)

    fun isGranted(granted: Boolean) {
        prefs().edit().putBoolean(key, granted).apply()
    }

    /** What the permission screens show for the module. */
    class Info(
        private val iconRes: Int,
        private val title: String,
        private val hint: String,
        private val description: String,
        private val appName: String = AppContextHolder.getContext().applicationInfo
            .loadLabel(AppContextHolder.getContext().packageManager).toString()
    ) {
        fun getIconRes(): Int = iconRes
        fun getTitle(): String = title
        fun getHint(): String = hint
        fun getDescription(): String = description
        fun getAppName(): String = appName
    }

    /** The texts and the system permissions the permission screens share. */
    object Manager {
        /** The system permissions the app asks for and has a name for (microphone, camera, location). */
        private val systemPermissions = listOf(
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.ACCESS_COARSE_LOCATION"
        )

        /** The description with its web addresses made into links. */
        fun buildDescription(description: String): CharSequence =
            SpannableString(description).also { Linkify.addLinks(it, Linkify.WEB_URLS) }

        fun getSystemPermissions(context: Context): List<String> = systemPermissions
    }

    companion object {
        private fun prefs() =
            AppContextHolder.getContext().getSharedPreferences("module_permission", Context.MODE_PRIVATE)

        fun getManager(): Manager = Manager
    }
}
