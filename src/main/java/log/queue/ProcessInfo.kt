/*
 * Finds and caches the name of the current process and whether it is the app's main process. Both
 * getters call initialize until it succeeds. initialize is synchronized and sets the initialized
 * flag only once it has both a non-blank name and a context whose package name it can compare
 * against.
 */
package log.queue

import android.app.Application
import android.os.Build
import android.os.Process
import app.log.LogHolder
import app.log.LogSettings
import java.io.BufferedReader
import java.io.FileReader

object ProcessInfo {
    private val TAG = ProcessInfo::class.java.simpleName
    /**
     * Volatile so that the unsynchronized checks in the getters see a finished initialize.
     */
    @Volatile
    private var initialized = false
    
    private var processName: String = ""
    
    private var mainProcess = false
    
    init {
        initialize()
    }
    
    fun getProcessName(): String {
        if (!initialized) initialize()
        
        return processName
    }
    
    fun isMainProcess(): Boolean {
        if (!initialized) initialize()
        
        return mainProcess
    }
    
    @Synchronized
    fun initialize() {
        LogHolder.log?.info(TAG, "initialized()")
        
        if (initialized) {
            LogHolder.log?.debug(TAG, "initialize :: already initialized, skipped")
            return
        }
        
        processName = readProcessName() ?: ""
        LogHolder.log?.debug(TAG, "initialize :: processName = $processName")
        
        // 拿不到 context 时不标记为已初始化，下次调用再重试
        if (processName.isNotBlank()) {
            val context = LogSettings.env.context() ?: return
            // The main process is the one whose name equals the package name.
            mainProcess = context.packageName == processName
            LogHolder.log?.debug(TAG, "initialize :: isMainProcess = $mainProcess")
            initialized = true
        }
    }
    
    private fun readProcessName(): String? {
        // From API 28 the platform gives the name directly; older versions read
        // /proc/<pid>/cmdline instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        
        var processName = ""
        
        try {
            BufferedReader(FileReader("/proc/${Process.myPid()}/cmdline")).use { reader ->
                processName = reader.readLine()
                if (processName.isNotBlank()) {
                    // Trims every character at or below a space from both ends, which removes the
                    // NUL padding that cmdline carries.
                    processName = processName.trim { it <= ' ' }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        
        return processName
    }
}
