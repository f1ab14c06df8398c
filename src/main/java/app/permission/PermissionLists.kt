package app.permission

import android.Manifest

object PermissionLists {
    fun getAllPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
        )
    }

    fun getAudioPermissions(): Array<String> {
        return arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    // The other names the callers use: a video call needs both the microphone and the camera.
    fun allPermissions(): Array<String> = getAllPermissions()
    val allPermissions: Array<String> @JvmName("allPermissionsArray") get() = getAllPermissions()
    fun videoCall(): Array<String> = getAllPermissions()
    fun callPermissions(): Array<String> = getAllPermissions()
}
