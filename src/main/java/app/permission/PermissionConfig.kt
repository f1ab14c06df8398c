/*
 * Describes how one runtime permission is presented: an icon, a title, a description, a priority
 * number and the permission strings the behavior needs. The companion holds three presets.
 * fromPermission maps an Android permission name to one of them and returns null for any other
 * name. The titles and descriptions are read through PermissionModule.context when the presets are
 * built. So they keep the text of the locale current at that moment.
 */
package app.permission

import app.permission.PermissionModule
import app.permission.R

/**
 * 权限配置类
 */
data class PermissionConfig(
    var icon: Int? = null,
    var title: String? = null,
    var desc: String? = null,
    var priority: Int = 0, // 1 -> camera, 2 -> RECORD_AUDIO, 4 -> LOCATION
    var behaviorNeedPmsList: List<String>? = null
) {
    /**
     * COARSE_LOCATION is returned for ACCESS_COARSE_LOCATION, yet its behaviorNeedPmsList is
     * empty; the other two presets list their own permission.
     */
    companion object {
        /**
         * 录制音频
         */
        val RECORD_AUDIO = PermissionConfig(
            R.drawable.mic_icon,
            getStringById(R.string.RECORD_AUDIO_TITLE),
            getStringById(R.string.RECORD_AUDIO_DESC),
            priority = 2,
            behaviorNeedPmsList = listOf("android.permission.RECORD_AUDIO")
        )

        /**
         * 相机
         */
        val CAMERA = PermissionConfig(
            R.drawable.camera_icon,
            getStringById(R.string.CAMERA_TITLE),
            getStringById(R.string.CAMERA_DESC),
            priority = 1,
            behaviorNeedPmsList = listOf("android.permission.CAMERA")
        )

        /**
         * 粗略定位
         */
        val COARSE_LOCATION = PermissionConfig(
            R.drawable.location_icon,
            getStringById(R.string.LOCATION_TITLE),
            getStringById(R.string.LOCATION_DESC),
            priority = 4,
            behaviorNeedPmsList = emptyList()
        )

        /**
         * 从资源id获取string
         */
        private fun getStringById(resId: Int): String = PermissionModule.context.getString(resId)

        /**
         * 由权限转化为对应配置文件
         */
        fun fromPermission(permission: String?): PermissionConfig? = when (permission) {
            "android.permission.RECORD_AUDIO" -> RECORD_AUDIO
            "android.permission.CAMERA" -> CAMERA
            "android.permission.ACCESS_COARSE_LOCATION" -> COARSE_LOCATION
            else -> null
        }
    }
}
