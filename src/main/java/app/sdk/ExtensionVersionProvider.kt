/*
 * Returns the SDK extension version from API 30 on and 0 below. The call sits behind @RequiresApi
 * in a nested object and is reached only after the version check.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

object ExtensionVersionProvider {
    fun getSdkExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.getVersion()
        } else {
            0
        }
    }

    object ExtensionVersionReader {
        @RequiresApi(30)
        fun getVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
