/*
 * Resolves the current process name and whether it is the app's main process, caching both once
 * resolution succeeds. The getters and init all call the synchronized initialize, which reads the
 * name and compares it with the package name from LogHub's context. Until a name and a context are
 * both available, initialized stays false and every later read retries.
 */
package app.log

import android.app.Application
import android.os.Build
import android.os.Process
import app.log.LogHub
import app.log.LoggerProvider
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 运行的进程信息工具类，
 * 该类会伴随 App 进程生命周期的初始而初始化
 */
internal object ProcessInfo {

    private val TAG = ProcessInfo::class.java.simpleName

    /**
     * 初始化状态
     */
    @Volatile
    private var initialized = false

    /**
     * Both values are only meaningful once initialized is true; before that they keep their
     * defaults, false and "".
     */
    private var mainProcess: Boolean = false

    private var currentProcessName: String = ""

    /**
     * 运行的进程名
     */
    val processName: String
        get() {
            // If the earlier attempt did not complete, this read retries, so the result can change
            // between calls.
            return if (initialized) currentProcessName else {
                initialize()
                currentProcessName
            }
        }

    /**
     * 是否运行在 Application 的主进程
     */
    val isMainProcess: Boolean
        get() {
            return if (initialized) mainProcess else {
                initialize()
                mainProcess
            }
        }

    init {
        initialize()
    }

    /**
     * 获取进程名
     */
    private fun readProcessName(): String? {
        // On Android P and later the platform API gives the name; older versions read
        // /proc/<pid>/cmdline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        var processName = ""
        var reader: BufferedReader? = null
        try {
            val myPid = Process.myPid()
            reader = BufferedReader(FileReader("/proc/$myPid/cmdline"))
            processName = reader.readLine()
            if (processName.isNotBlank()) {
                processName = processName.trim { it <= ' ' }
            }
        } catch (throwable: Throwable) {
            // Any failure leaves processName as "", which initialize treats as unknown.
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return processName
    }

    /**
     * Synchronized with the flag check inside, so concurrent first reads resolve the name only
     * once.
     */
    @Synchronized
    fun initialize() {
        LoggerProvider.logger.info(TAG, "initialized()")
        if (initialized) {
            LoggerProvider.logger.debug(TAG, "initialize :: already initialized, skipped")
            return
        }
        currentProcessName = readProcessName() ?: ""
        LoggerProvider.logger.debug(TAG, "initialize :: processName = $currentProcessName")
        if (currentProcessName.isNotBlank()) {
            val context = LogHub.getContext()
            if (context != null) {
                // The main process name equals the package name, e.g. "com.app"; a process like
                // "com.app:push" gives false.
                mainProcess = context.packageName == currentProcessName
                LoggerProvider.logger.debug(TAG, "initialize :: isMainProcess = $mainProcess")
                // Set only here, so a blank name or a missing context leaves the object
                // uninitialized and retriable.
                initialized = true
            }
        }
    }
}
