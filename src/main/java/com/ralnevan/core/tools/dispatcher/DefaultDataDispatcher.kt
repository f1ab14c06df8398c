/*
 * Moves collected monitoring records from producer threads to storage or upload through a bounded
 * queue drained by one background thread. dispatchData only enqueues, and start launches the
 * single consumer loop, which hands each record to process. There the record's runtime type picks
 * a DataType, and that type's enableUpload flag decides whether the record is kept. Block and
 * startup records are uploaded at once and stored only if that upload fails; the other handled
 * types are saved for later. Nothing is consumed until start runs, so records pile up until the
 * queue is full.
 */
package com.ralnevan.core.tools.dispatcher

import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.tools.base.interfaces.IDataDispatcher
import com.ralnevan.core.tools.dispatcher.storage.IStorageManager
import com.ralnevan.core.tools.dispatcher.storage.constant.DataType
import com.ralnevan.core.tools.monitor.base.BaseData
import com.ralnevan.core.tools.monitor.jobs.activity.inflate.InflateData
import com.ralnevan.core.tools.monitor.jobs.activity.render.RenderData
import com.ralnevan.core.tools.monitor.jobs.activity.startup.StartupData2
import com.ralnevan.core.tools.monitor.jobs.block.BlockData
import com.ralnevan.core.tools.monitor.jobs.db.DBData
import com.ralnevan.core.tools.monitor.jobs.event.EventData
import com.ralnevan.core.tools.monitor.jobs.fps.FpsData
import com.ralnevan.core.tools.monitor.jobs.function.FunctionData
import com.ralnevan.core.tools.monitor.jobs.okhttp.OkHttpData3
import com.ralnevan.core.tools.monitor.jobs.useraction.ActionData
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

internal class DefaultDataDispatcher: IDataDispatcher {
    private val TAG = DefaultDataDispatcher::class.java.simpleName
    /**
     * Holds at most 100 pending records; beyond that, dispatchData drops new ones.
     */
    private val queue = LinkedBlockingQueue<BaseData>(100)
    private val singleExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ApmDispatcher")
    }
    /**
     * Read from ApmService on every access; while it is null, records pass through process without
     * being saved or converted.
     */
    private val mStorageManager: IStorageManager? get() = ApmService.storageManager

    /**
     * 开启数据收发
     */
    override fun start() {
        // The executor has one thread and this loop never returns, so a second start call only
        // queues a loop that never runs.
        singleExecutor.execute {
            while (true) {
                val data = queue.take()
                // Errors are caught per record, so one failing record does not end the loop.
                try {
                    process(data)
                } catch (e: Exception) {
                    logger.error(
                        TAG,
                        "dispatchData :: failed to process data"
                    )
                    e.printStackTrace()
                }
            }
        }
    }

    private fun process(data: BaseData) {
        if (ApmService.config.enableTraceLog){
            logger.verbose(TAG,
                "process :: type = ${data.javaClass.simpleName}, props = $data")
        }
        // Types not listed here are dropped silently; each branch checks its own collect flag,
        // read when the record is processed.
        when (data) {
            is OkHttpData3 -> {
                if (ApmService.config.collect.okHttpConfig.enableUpload)
                    mStorageManager?.saveData(DataType.NETWORK, data)
            }
            is FpsData -> {
                if (ApmService.config.collect.fpsConfig.enableUpload)
                    mStorageManager?.saveData(DataType.FPS, data)
            }
            is BlockData -> {
                if (ApmService.config.collect.blockConfig.enableUpload){
                    // convert supplies the entity for the immediate upload; if it returns null,
                    // the record is neither uploaded nor stored.
                    mStorageManager?.convert(DataType.ANR, data)?.let { entity->
                        ApmService.uploadService.uploadLocalData(listOf(entity)){ success, _ ->
                            if (!success) {
                                // Only a failed immediate upload falls back to local storage, so a
                                // block record that uploads successfully is never stored.
                                logger.error(TAG, "process :: instantly upload block failed, store to database")
                                mStorageManager?.saveData(DataType.ANR, data)
                            } else {
                                logger.e(TAG, "process :: instantly upload block success")
                            }
                        }
                    }
                }
            }
            is StartupData2 -> {
                if (ApmService.config.collect.startupConfig.enableUpload){
                    mStorageManager?.convert(DataType.STARTUP, data)?.let { entity->
                        ApmService.uploadService.uploadLocalData(listOf(entity)){ success, _ ->
                            if (!success) {
                                // Same fallback as for block records, using DataType.STARTUP.
                                logger.error(TAG, "process :: instantly upload startup failed, store to database")
                                mStorageManager?.saveData(DataType.STARTUP, data)
                            } else {
                                logger.e(TAG, "process :: instantly upload startup success")
                            }
                        }
                    }
                }
            }
            is RenderData -> {
                if (ApmService.config.collect.renderConfig.enableUpload)
                    mStorageManager?.saveData(DataType.RENDER, data)
            }
            is InflateData -> {
                if (ApmService.config.collect.inflateConfig.enableUpload)
                    mStorageManager?.saveData(DataType.INFLATE, data)
            }
            is FunctionData -> {
                if (ApmService.config.collect.functionConfig.enableUpload)
                    mStorageManager?.saveData(DataType.FUNCTION, data)
            }
            is ActionData -> {
                if (ApmService.config.collect.actionConfig.enableUpload)
                    mStorageManager?.saveData(DataType.ACTION, data)
            }
            is DBData -> {
                if (ApmService.config.collect.dbConfig.enableUpload)
                    mStorageManager?.saveData(DataType.DATABASE, data)
            }
            is EventData -> {
                if (ApmService.config.collect.eventConfig.enableUpload)
                    mStorageManager?.saveData(DataType.EVENT, data)
            }
        }
    }

    /**
     * 分类离散数据
     * @param data BaseData
     */
    override fun dispatchData(data: BaseData) {
        try {
            // offer does not block: it returns false when 100 records are already queued, and that
            // result is ignored, so the record is lost.
            queue.offer(data)
        } catch (e: Exception) {
            logger.error(TAG,
                "dispatchData :: failed to insert, the queue is full or something else happen"
            )
            e.printStackTrace()
        }
    }
}
