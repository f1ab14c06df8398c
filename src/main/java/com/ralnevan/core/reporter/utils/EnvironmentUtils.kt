/*
 * Reads facts about the running environment for reporting. It gets the current process name from
 * /proc/self/cmdline and caches it after the first non-empty read. It also reports whether an
 * active network is available, and gives JVM heap figures in whole megabytes.
 */
package com.ralnevan.core.reporter.utils

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import java.io.FileInputStream

object EnvironmentUtils {

    /**
     * Stays null or empty until a read succeeds, so a failed read is retried on the next access.
     */
    private var sProcessName: String? = null

    private fun getCurrentProcessNameInternal(): String? {
        var result: String? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b: Int
            // 格式: 进程名\u0000 | 这里过滤掉结尾的\u0000字符
            while (fis.read().also { b = it } > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
            }
            // An empty file yields null; bytes are decoded with the platform default charset.
            result = if (len > 0) String(buffer, 0, len) else null
            try {
                fis.close()
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            try {
                if (fis != null) {
                    fis.close()
                }
            } catch (ignore2: Throwable) {
                ignore2.printStackTrace()
            }
        }
        return result
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if (context != null) {
            val mConnectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            // Returns false when there is no context or no active network.
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable
            }
        }
        return false
    }

    val currentProcessName: String?
        get() {
            // TextUtils.isEmpty treats null and empty alike, so either case causes a fresh read.
            if (TextUtils.isEmpty(sProcessName)) {
                sProcessName = getCurrentProcessNameInternal()
            }
            return sProcessName
        }

    /**
     * 获取当前内存信息（单位M）
     */
    val memoryInfo: MemoryInfo
        get() {
            val runtime = Runtime.getRuntime()
            //最大分配内存
            val maxMemory = runtime.maxMemory() / (1024 * 1024)
            //空闲内存
            val freeMemory = runtime.freeMemory() / (1024 * 1024)
            //已分配内存
            val allocateMemory = runtime.totalMemory() / (1024 * 1024) - freeMemory
            //内存利用率
            val memoryUseRate = allocateMemory.toFloat() / maxMemory
            return MemoryInfo(maxMemory, allocateMemory, freeMemory, memoryUseRate)
        }

    /**
     * 获取总内存，使用内存，剩余内存，使用率
     */
    class MemoryInfo(
        var totalSize: Long, //最大分配内存
        var useSize: Long,//已分配内存
        var freeSize: Long,//空闲内存
        var useRate: Float
    ) {
        override fun toString(): String {
            return """
                total:$totalSize,
                use:$useSize,
                free:$freeSize,
                rate:$useRate
            """.trimIndent()
        }
    }
}
