package com.ralnevan.core.utils

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

/**
 * Process name of the running process; the main process carries the package name.
 */
object ApmProcessUtil {
    private var processName: String? = null

    @JvmStatic
    fun getCurrentProcessName(): String {
        processName?.let { return it }
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            runCatching { File("/proc/self/cmdline").readText().trim { it <= ' ' } }.getOrNull()
        }
        return (name ?: "").also { processName = it }
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = getCurrentProcessName()
        // An unknown name counts as the main process, so the app's own work is not skipped.
        return name.isEmpty() || name == context.packageName
    }
}
