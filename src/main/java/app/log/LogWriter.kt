/*
 * Queues tracking records and writes them to the log database on one background thread, so callers
 * never wait on disk. saveLog filters by build, config and process, then offers the record to a
 * bounded queue. The worker started in init takes records one at a time and inserts each in its
 * own transaction.
 */
package app.log

import app.log.LogHub
import app.log.LoggerProvider
import com.obrovan.base.log.db.LogDb
import track.TrackRecord
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

// 后台写入数据库线程
object LogWriter {
    private val TAG = LogWriter::class.java.simpleName

    /**
     * Capacity is 300. offer() returns false and drops the record when the queue is full, so
     * saveLog never blocks the caller.
     */
    private val queue = LinkedBlockingQueue<TrackRecord>(300)
    private val executor = Executors.newSingleThreadExecutor()

    init {
        // Starts the single consumer loop the first time the object is touched. take() blocks
        // until a record arrives, so the thread idles instead of spinning.
        executor.execute {
            LoggerProvider.logger.info(TAG, "QUEUE start")
            while (true) {
                val log = queue.take()
                // Catching here keeps the loop alive after a failed insert. Only that record is
                // lost.
                try {
                    log?.let { LogDb.inTransaction { record -> record.getLogDao()?.insert(log) } }
                } catch (e: Exception) {
                    LoggerProvider.logger.error(TAG, "write database failed")
                    e.printStackTrace()
                }
            }
        }
    }

    fun saveLog(log: TrackRecord?) {
        if (!isLogEnabledInProcess()) {
            if (LogHub.defaultConfig.isDebug()) {
                LoggerProvider.logger.verbose(TAG, "saveLog :: skipped process ${ProcessInfo.processName}")
            }
            return
        }
        if (LogHub.defaultConfig.isDebug()) {
            LoggerProvider.logger.verbose(TAG, "saveLog :: saved in process ${ProcessInfo.processName}")
        }
        // A null record is ignored after the checks pass.
        log?.let { queue.offer(it) }
    }

    private fun isLogEnabledInProcess(): Boolean {
        val debuggable = LogHub.isDebuggable
        val config = LogHub.defaultConfig
        // All three must hold. Example: in a debuggable build with DB writing on, a secondary
        // process saves only if multi-process DB logging is enabled.
        return debuggable && config.isWriteToDb() && (ProcessInfo.isMainProcess || config.isEnableDbForMultiProcess())
    }
}
