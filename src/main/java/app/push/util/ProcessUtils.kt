package app.push.util

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

/**
 * Name of the running process; the main process carries the package name, others a ":suffix".
 */
object ProcessUtils {
    fun getProcessName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName() ?: ""
        } else {
            runCatching { File("/proc/self/cmdline").readText().trim { it <= ' ' } }.getOrDefault("")
        }
    }

    /**
     * A null context or an unknown process name counts as the main process.
     */
    fun isMainProcess(context: Context?): Boolean {
        val name = getProcessName()
        return context == null || name.isEmpty() || name == context.packageName
    }
}
