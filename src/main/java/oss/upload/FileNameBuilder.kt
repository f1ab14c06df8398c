/*
 * Builds an upload object name from the current member's id, the current time in milliseconds and
 * the source file's extension.
 */
package oss.upload

import android.text.TextUtils
import app.session.UserManager

object FileNameBuilder {
    fun buildObjectName(fileName: String?): String? {
        if (TextUtils.isEmpty(fileName)) return null
        // With no dot, lastIndexOf gives -1 and index + 1 is 0, so the whole name becomes the
        // extension.
        val index = fileName?.lastIndexOf(".")?:0
        val ext = fileName?.substring(index + 1)
        return "${UserManager.get().user.member_id}-${System.currentTimeMillis()}.${ext}"
    }
}
