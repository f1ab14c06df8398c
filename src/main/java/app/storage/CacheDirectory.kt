/*
 * Returns a package-named folder under external storage and needs AppEnvironment initialized
 * first.
 */
package app.storage

import android.os.Environment
import java.io.File

object CacheDirectory {
    fun getCacheDirectory(): File {
        val sdCard = Environment.getExternalStorageDirectory()
        return File(sdCard, AppEnvironment.getContext().packageName)
    }
}
