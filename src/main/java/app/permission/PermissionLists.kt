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

}
