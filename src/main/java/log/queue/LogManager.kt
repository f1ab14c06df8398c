/*
 * Buffers log entries in a bounded queue and writes them to the database on one background thread.
 * saveLog is the producer: it checks that the environment is ready, that database writing is on
 * and that this process may write, and only then enqueues. QueueWorker takes entries one at a time
 * and hands each one to LogWriter as a TrackRecord. The several logger accessors all return
 * LogHolder.log.
 */
package log.queue

import app.log.LogHolder
import app.log.Logger
import app.log.LogSettings
import app.log.LogWriter
import logging.LogEntry
import track.TrackRecord
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

object LogManager {
    private val TAG = LogManager::class.java.simpleName

    /** The "log" logger, under the names its callers use. */
    fun getLogger(): Logger = LogHolder.log

    fun logger(): Logger = LogHolder.log

    @get:JvmName("loggerValue")
    val logger: Logger get() = LogHolder.log

    fun get(): Logger = LogHolder.log

    val instance: LogManager get() = this
    /**
     * Holds at most 300 entries; while it is full, put blocks the thread that called saveLog.
     */
    private val queue = LinkedBlockingQueue<LogEntry>(300)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    
    init {
        // The worker starts the first time the object is touched and then loops without end on the
        // single executor thread.
        executor.execute(QueueWorker)
    }
    
    // 单线程消费队列，逐条写入数据库
    private object QueueWorker : Runnable {
        override fun run() {
            LogHolder.log?.info(TAG, "QUEUE start")
            while (true) {
                val entry: LogEntry? = queue.take()
                entry?.also {
                    try {
                        LogWriter.saveLog(TrackRecord.factory.create(it.time, it.level, it.type, it.message, it.process, it.thread))
                    } catch (e: Exception) {
                        LogHolder.log?.error(TAG, "write database failed")
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    
    fun saveLog(logEntry: LogEntry?) {
        if (!canWriteLog()) {
            if (LogSettings.config.isDebug()) {
                LogHolder.log?.verbose(TAG, "saveLog :: skipped process ${ProcessInfo.getProcessName()}")
            }
            return
        }
        
        if (LogSettings.config.isDebug()) {
            LogHolder.log?.verbose(TAG, "saveLog :: saved in process ${ProcessInfo.getProcessName()}")
        }
        logEntry?.also { queue.put(it) }
    }
    
    private fun canWriteLog(): Boolean {
        val env = LogSettings.env
        if (!env.isReady()) return false
        val config = LogSettings.config
        
        if (!config.isWriteToDb()) return false
        // Secondary processes write only when database logging for multiple processes is enabled.
        if (ProcessInfo.isMainProcess() || config.isEnableDbForMultiProcess()) return true
        
        return false
    }
}
