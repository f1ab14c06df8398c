/*
 * Collects process and thread diagnostics: the process name read from /proc and cached, trimmed
 * stack text for the caller, the main thread's stack with its first frame outside the android and
 * java packages, and a memory snapshot. Everything except the process name is recomputed on each
 * access.
 */
package com.ralnevan.core.tools.base.utils

import android.os.Debug
import android.os.Looper
import android.text.TextUtils
import com.ralnevan.core.ApmService
import java.io.FileInputStream
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.min

object CommonUtils {
    private val TAG = "CommonUtils"

    private val config = ApmService.config

    /**
     * Reads one byte at a time until the zero terminator, the end of the stream or 256 bytes, so
     * longer names are cut off; returns null when nothing was read or any error occurs.
     */
    private fun getCurrentProcessNameInternal(): String? {
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream("/proc/self/cmdline")
            var c: Int
            val bytes = ByteArray(256)
            var i = 0
            while (inputStream.read().also { c = it } > 0) {
                if (i >= bytes.size) {
                    break
                }
                bytes[i] = c.toByte()
                i++
            }
            return if (i <= 0) null else String(bytes, 0, i, Charsets.UTF_8)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    private var processName: String? = null

    /**
     * Only a non-null name is effectively cached, so a failed read is retried on the next access.
     */
    val currentProcessName: String?
        get() {
            if (null == processName) {
                processName = getCurrentProcessNameInternal()
            }
            return processName
        }


    val stack: String
        get() {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            Throwable().printStackTrace(pw)
            val stack = sw.toString()
            if (!TextUtils.isEmpty(stack)) {
                // Segment 0 is the Throwable header and the next three are the innermost frames,
                // so indices 4 to 13 are kept (at most ten), each followed by the separator again;
                // e.g. 25 segments give 4..13, and four or fewer give an empty string.
                val trace = stack.split("\n\tat".toRegex()).toTypedArray()
                val s = StringBuilder()
                val limit = 14
                for (i in 4 until min(limit, trace.size)) {
                    s.append(trace[i]).append("\n\tat")
                }
                return s.toString()
            }
            return ""
        }

    val mainStack: String
        get() {
            val stack = StringBuilder()
            val mainThread = Looper.getMainLooper().thread
            val trace = mainThread.stackTrace
            trace.forEach {
                stack.append(it.toString() + "\n")
            }
            return stack.toString()
        }

    val mainStackInfo: Pair<String, String>? get() {
        val stack = StringBuilder()
        var block = ""
        val mainThread = Looper.getMainLooper().thread
        val trace = mainThread.stackTrace ?: return null
        trace.forEach {
            // Only the first frame outside the android., com.android. and java. prefixes is
            // recorded as block; block stays empty if no frame qualifies.
            if (block.isEmpty()
                && !it.className.startsWith("android.")
                && !it.className.startsWith("com.android.")
                && !it.className.startsWith("java.")
            ){
                block = "${it.className}#${it.methodName}"
            }
            stack.append(it.toString() + "\n")
        }
        return Pair(block, stack.toString())
    }

    val memoryInfo: Debug.MemoryInfo
        get() {

            val info = Debug.MemoryInfo()
            Debug.getMemoryInfo(info)

            return info
        }

}
