/*
 * Works out a per-service directory at "service/<name>" under the app's files directory, and a
 * "log" file inside it. It only builds File paths and creates nothing on disk.
 */
package app.service

import android.content.Context
import java.io.File

object ServiceFiles {
    @JvmStatic
    fun serviceDir(context: Context, service: String) = File(context.filesDir, "service/$service")

    @JvmStatic
    fun logFile(context: Context, service: String) = File(serviceDir(context, service), "log")
}
