/*
 * Persists monitoring records in an APMDatabase through two separate paths. The generic upload
 * queue in localDataDao stores any BaseData as a JSON LocalDataEntity: saveData inserts a row,
 * getData reads rows with status 1, lockData sets them to 2 during an upload, markResult deletes
 * or requeues them afterwards, and cleanup trims old rows. The typed tables (action, block, db,
 * event, fps, function, inflate, render and three OkHttp kinds) use a mapper per kind: mapToEntity
 * before saving or deleting, mapToData after reading. Every access goes through the nullable
 * mDatabase, so with no database the writes do nothing, typed getters return null and queue
 * getters return empty lists.
 */
package com.ralnevan.core.tools.dispatcher.storage

import android.content.Context

import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.reporter.utils.ApmUuid
import com.ralnevan.core.tools.base.utils.SerializeUtil
import com.ralnevan.core.tools.dispatcher.storage.constant.DataType
import com.ralnevan.core.tools.dispatcher.storage.db.APMDatabase
import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.ralnevan.core.tools.dispatcher.storage.mapper.ActionMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.BlockMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.DBMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.EventMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.FpsMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.FunctionMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.InflateMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.OkHttp2Mapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.OkHttp3Mapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.OkHttpMapper
import com.ralnevan.core.tools.dispatcher.storage.mapper.RenderMapper
import com.ralnevan.core.tools.monitor.base.BaseData
import com.ralnevan.core.tools.monitor.jobs.activity.inflate.InflateData
import com.ralnevan.core.tools.monitor.jobs.activity.render.RenderData
import com.ralnevan.core.tools.monitor.jobs.block.BlockData
import com.ralnevan.core.tools.monitor.jobs.db.DBData
import com.ralnevan.core.tools.monitor.jobs.event.EventData
import com.ralnevan.core.tools.monitor.jobs.fps.FpsData
import com.ralnevan.core.tools.monitor.jobs.function.FunctionData
import com.ralnevan.core.tools.monitor.jobs.okhttp.OkHttpData
import com.ralnevan.core.tools.monitor.jobs.okhttp.OkHttpData2
import com.ralnevan.core.tools.monitor.jobs.okhttp.OkHttpData3
import com.ralnevan.core.tools.monitor.jobs.useraction.ActionData
import com.ralnevan.core.utils.ApmProcessUtil

/**
 * Implements IStorageManager on top of the APMDatabase singleton for the given context, adding
 * null checks, entity mapping and upload status changes around the DAOs.
 */
class StorageManager(var context: Context) : IStorageManager {

    private val TAG = StorageManager::class.java.simpleName
    /**
     * Fetched once at construction and used by every method except cleanup, which asks
     * APMDatabase.getInstance again. Because it is nullable, each caller chains with ?. and no
     * method throws when the database is missing.
     */
    var mDatabase: APMDatabase? = APMDatabase.getInstance(context)

    /**
     * Deletes old queue rows inside one transaction, but only outside debug mode, so debug builds
     * keep their history. The cutoff is now minus collect.cachedDuration: with now at 1,000,000 ms
     * and cachedDuration at 600,000 ms, the DAO receives 400,000. Any exception, including one
     * from the transaction, is logged and swallowed, so a failed cleanup never reaches the caller.
     */
    override fun cleanup() {
        APMDatabase.getInstance(context)?.let {
            try {
                it.runInTransaction {
                    if (!ApmService.config.debug) {
                        val count = it.localDataDao().cleanup(System.currentTimeMillis() - ApmService.config.collect.cachedDuration)
                        logger.info(TAG, "cleanup :: deleted $count")
                    }
                }
            } catch (exp: Exception) {
                logger.error(TAG, "cleanup :: exp = ${exp.message}")
                exp.printStackTrace()
            }
        }
    }

    /**
     * Builds a queue row from any BaseData. The row takes recordTime from the data, a value from
     * ApmUuid.nextUuid() on each call, the shared ApmUuid.instanceId, the current process name and
     * the JSON form of the whole object. Converting the same object twice therefore gives two rows
     * that differ in their uuid.
     */
    override fun <T : BaseData> convert(type: DataType, data: T): LocalDataEntity {
        return LocalDataEntity(data.recordTime, type,
            ApmUuid.nextUuid(), ApmUuid.instanceId,
            ApmProcessUtil.getCurrentProcessName(),
            SerializeUtil.toJson(data))
    }

    /**
     * Single-record deletes rebuild an entity from the data object with the kind's mapper and hand
     * it to the DAO. Which row goes therefore depends on the fields the mapper copies into the
     * entity.
     */
    override fun deleteActionData(actionData: ActionData) {
        val entity = ActionMapper.mapToEntity(actionData)
        mDatabase?.actionDao()?.delete(entity)
    }

    /**
     * Range deletes pass start and end unchanged to the DAO. Whether the bounds are inclusive, and
     * what they are matched against, is set by the DAO query.
     */
    override fun deleteActionDatasByRange(start: Int, end: Int) {
        mDatabase?.actionDao()?.deleteByRange(start, end)
    }

    override fun deleteActionDatasByRangeAndType(type: String, start: Int, end: Int) {
        mDatabase?.actionDao()?.deleteByRangeAndType(type, start, end)
    }

    override fun deleteBlockData(blockData: BlockData) {
        val entity = BlockMapper.mapToEntity(blockData)
        mDatabase?.blockDao()?.delete(entity)
    }

    override fun deleteBlockDatasByRange(start: Int, end: Int) {
        mDatabase?.blockDao()?.deleteByRange(start, end)
    }

    override fun deleteDBData(dbData: DBData) {
        val entity = DBMapper.mapToEntity(dbData)
        mDatabase?.dbDao()?.delete(entity)
    }

    override fun deleteDBDatasByRange(start: Int, end: Int) {
        mDatabase?.dbDao()?.deleteByRange(start, end)
    }

    /**
     * Works on the generic upload queue, not a typed table, and matches rows by the enum's value
     * rather than the enum itself.
     */
    override fun deleteDataByType(type: DataType) {
        mDatabase?.localDataDao()?.deleteByType(type.value)
    }

    override fun deleteEventData(eventData: EventData) {
        val entity = EventMapper.mapToEntity(eventData)
        mDatabase?.eventDao()?.delete(entity)
    }

    override fun deleteEventDatasByRange(start: Int, end: Int) {
        mDatabase?.eventDao()?.deleteByRange(start, end)
    }

    override fun deleteFpsData(fpsData: FpsData) {
        val entity = FpsMapper.mapToEntity(fpsData)
        mDatabase?.fpsDao()?.delete(entity)
    }

    override fun deleteFpsDatasByRange(start: Int, end: Int) {
        mDatabase?.fpsDao()?.deleteByRange(start, end)
    }

    /**
     * The function table's DAO is reached through functionData(), not a ...Dao() accessor like the
     * other kinds.
     */
    override fun deleteFunctionData(functionData: FunctionData) {
        val entity = FunctionMapper.mapToEntity(functionData)
        mDatabase?.functionData()?.delete(entity)
    }

    override fun deleteFunctionDatasByRange(start: Int, end: Int) {
        mDatabase?.functionData()?.deleteByRange(start, end)
    }

    override fun deleteInflateData(inflateData: InflateData) {
        val entity = InflateMapper.mapToEntity(inflateData)
        mDatabase?.inflateDao()?.delete(entity)
    }

    override fun deleteInflateDatasByRange(start: Int, end: Int) {
        mDatabase?.inflateDao()?.deleteByRange(start, end)
    }

    override fun deleteOkHttpData(okhttpData: OkHttpData) {
        val entity = OkHttpMapper.mapToEntity(okhttpData)
        mDatabase?.okHttpDao()?.delete(entity)
    }

    override fun deleteOkHttpData2(okHttpData2: OkHttpData2) {
        val entity = OkHttp2Mapper.mapToEntity(okHttpData2)
        mDatabase?.okHttp2Dao()?.delete(entity)
    }

    override fun deleteOkHttpData2sByRange(start: Int, end: Int) {
        mDatabase?.okHttp2Dao()?.deleteByRange(start, end)
    }

    override fun deleteOkHttpData3(okHttpData3: OkHttpData3) {
        val entity = OkHttp3Mapper.mapToEntity(okHttpData3)
        mDatabase?.okHttp3Dao()?.delete(entity)
    }

    override fun deleteOkHttpData3sByRange(start: Int, end: Int) {
        mDatabase?.okHttp3Dao()?.deleteByRange(start, end)
    }

    override fun deleteOkHttpDatasByRange(start: Int, end: Int) {
        mDatabase?.okHttpDao()?.deleteByRange(start, end)
    }

    override fun deleteRenderData(renderData: RenderData) {
        val entity = RenderMapper.mapToEntity(renderData)
        mDatabase?.renderDao()?.delete(entity)
    }

    override fun deleteRenderDatasByRange(start: Int, end: Int) {
        mDatabase?.renderDao()?.deleteByRange(start, end)
    }

    /**
     * Returns the DAO's type strings as they are, with no mapper step.
     */
    override fun getActionDataTypes(): List<String>? {
        return mDatabase?.actionDao()?.getTypes()
    }

    /**
     * Typed getters convert each entity with mapToData. They return null, not an empty list, when
     * mDatabase is null, so callers must handle both null and empty.
     */
    override fun getActionDatas(): List<ActionData>? {
        return mDatabase?.actionDao()?.getAll()?.map {
            ActionMapper.mapToData(it)
        }
    }

    override fun getActionDatasByRange(start: Int, end: Int): List<ActionData>? {
        return mDatabase?.actionDao()?.getByRange(start, end)?.map {
            ActionMapper.mapToData(it)
        }
    }

    override fun getActionDatasByRangeAndType(type: String, start: Int, end: Int): List<ActionData>? {
        return mDatabase?.actionDao()?.getByRangeAndType(type, start, end)?.map {
            ActionMapper.mapToData(it)
        }
    }

    override fun getActionDatasByType(type: String): List<ActionData>? {
        return mDatabase?.actionDao()?.getByType(type)?.map {
            ActionMapper.mapToData(it)
        }
    }

    override fun getBlockDatas(): List<BlockData>? {
        return mDatabase?.blockDao()?.getAll()?.map {
            BlockMapper.mapToData(it)
        }
    }

    override fun getBlockDatasByRange(start: Int, end: Int): List<BlockData>? {
        return mDatabase?.blockDao()?.getByRange(start, end)?.map {
            BlockMapper.mapToData(it)
        }
    }

    override fun getDBDatas(): List<DBData>? {
        return mDatabase?.dbDao()?.getAll()?.map {
            DBMapper.mapToData(it)
        }
    }

    override fun getDBDatasByRange(start: Int, end: Int): List<DBData>? {
        return mDatabase?.dbDao()?.getByRange(start, end)?.map {
            DBMapper.mapToData(it)
        }
    }

    /**
     * Unlike the typed getters, the queue getters fall back to an empty list, so an upload loop
     * can iterate the result without a null check.
     */
    override fun getData(): List<LocalDataEntity> {
        // status 1: waiting for upload
        return mDatabase?.localDataDao()?.getByStatus(1) ?: emptyList()
    }

    /**
     * Filters the queue by the enum's value, the same key that deleteDataByType uses.
     */
    override fun getDataByType(type: DataType): List<LocalDataEntity> {
        return mDatabase?.localDataDao()?.get(type.value) ?: emptyList()
    }

    override fun getEventDatas(): List<EventData>? {
        return mDatabase?.eventDao()?.getAll()?.map {
            EventMapper.mapToData(it)
        }
    }

    override fun getEventDatasByRange(start: Int, end: Int): List<EventData>? {
        return mDatabase?.eventDao()?.getByRange(start, end)?.map {
            EventMapper.mapToData(it)
        }
    }

    override fun getFpsDatas(): List<FpsData>? {
        return mDatabase?.fpsDao()?.getAll()?.map {
            FpsMapper.mapToData(it)
        }
    }

    override fun getFpsDatasByRange(start: Int, end: Int): List<FpsData>? {
        return mDatabase?.fpsDao()?.getByRange(start, end)?.map {
            FpsMapper.mapToData(it)
        }
    }

    override fun getFunctionDatas(): List<FunctionData>? {
        return mDatabase?.functionData()?.getAll()?.map {
            FunctionMapper.mapToData(it)
        }
    }

    override fun getFunctionDatasByRange(start: Int, end: Int): List<FunctionData>? {
        return mDatabase?.functionData()?.getByRange(start, end)?.map {
            FunctionMapper.mapToData(it)
        }
    }

    override fun getInflateDatas(): List<InflateData>? {
        return mDatabase?.inflateDao()?.getAll()?.map {
            InflateMapper.mapToData(it)
        }
    }

    override fun getInflateDatasByRange(start: Int, end: Int): List<InflateData>? {
        return mDatabase?.inflateDao()?.getByRange(start, end)?.map {
            InflateMapper.mapToData(it)
        }
    }

    /**
     * Returns URL strings straight from the DAO. Passing one of them to getOkHttpData2sByUrl
     * fetches the records for that URL.
     */
    override fun getOkHttpData2Urls(): List<String>? {
        return mDatabase?.okHttp2Dao()?.getUrls()
    }

    override fun getOkHttpData2s(): List<OkHttpData2>? {
        return mDatabase?.okHttp2Dao()?.getAll()?.map {
            OkHttp2Mapper.mapToData(it)
        }
    }

    override fun getOkHttpData2sByRange(start: Int, end: Int): List<OkHttpData2>? {
        return mDatabase?.okHttp2Dao()?.getByRange(start, end)?.map {
            OkHttp2Mapper.mapToData(it)
        }
    }

    override fun getOkHttpData2sByUrl(url: String): List<OkHttpData2>? {
        return mDatabase?.okHttp2Dao()?.getByUrl(url)?.map {
            OkHttp2Mapper.mapToData(it)
        }
    }

    /**
     * Same URL lookup as the OkHttp2 pair, but against the OkHttp3 table.
     */
    override fun getOkHttpData3Urls(): List<String>? {
        return mDatabase?.okHttp3Dao()?.getUrls()
    }

    override fun getOkHttpData3s(): List<OkHttpData3>? {
        return mDatabase?.okHttp3Dao()?.getAll()?.map {
            OkHttp3Mapper.mapToData(it)
        }
    }

    override fun getOkHttpData3sByRange(start: Int, end: Int): List<OkHttpData3>? {
        return mDatabase?.okHttp3Dao()?.getByRange(start, end)?.map {
            OkHttp3Mapper.mapToData(it)
        }
    }

    override fun getOkHttpData3sByUrl(url: String): List<OkHttpData3>? {
        return mDatabase?.okHttp3Dao()?.getByUrl(url)?.map {
            OkHttp3Mapper.mapToData(it)
        }
    }

    override fun getOkHttpDatas(): List<OkHttpData>? {
        return mDatabase?.okHttpDao()?.getAll()?.map {
            OkHttpMapper.mapToData(it)
        }
    }

    override fun getOkHttpDatasByRange(start: Int, end: Int): List<OkHttpData>? {
        return mDatabase?.okHttpDao()?.getByRange(start, end)?.map {
            OkHttpMapper.mapToData(it)
        }
    }

    override fun getRenderDatas(): List<RenderData>? {
        return mDatabase?.renderDao()?.getAll()?.map {
            RenderMapper.mapToData(it)
        }
    }

    override fun getRenderDatasByRange(start: Int, end: Int): List<RenderData>? {
        return mDatabase?.renderDao()?.getByRange(start, end)?.map {
            RenderMapper.mapToData(it)
        }
    }

    /**
     * Moves the given rows to status 2 so that getData, which reads only status 1, will not return
     * them again while an upload is running. map returns the same objects after changing them, so
     * the caller's entities also carry status 2 after this call.
     */
    override fun lockData(data: List<LocalDataEntity>) {
        // status 2: locked while being uploaded
        mDatabase?.localDataDao()?.update(data.map {
            it.status = 2
            it
        })
    }

    /**
     * Settles rows after an upload. A success in debug mode keeps the rows with status 0 and adds
     * one to uploadTimes. A success outside debug deletes them. A failure returns them to status 1
     * and adds one to uploadTimes, so a row sent twice without success goes from uploadTimes 1 to
     * 2 and is picked up by getData again. count is used only for logging.
     */
    override fun markResult(success: Boolean, data: List<LocalDataEntity>) {
        var count: Int? = null
        if (success) {
            if (ApmService.config.debug) {
                // in debug mode uploaded rows are kept and flagged with status 0
                count = mDatabase?.localDataDao()?.update(data.map {
                    // Status 0 takes the row out of getData's status 1 selection while keeping it
                    // in the table.
                    it.status = 0
                    it.uploadTimes += 1
                    it
                })
                if (ApmService.config.debug)
                    logger.info(TAG, "markResult :: success, mark as delete count = $count")
            } else {
                count = mDatabase?.localDataDao()?.delete(data)
                if (ApmService.config.debug)
                    logger.info(TAG, "markResult :: success, deleted count = $count")
            }
        } else {
            // back to status 1 so the rows are picked up again
            count = mDatabase?.localDataDao()?.update(data.map {
                // Changes the caller's entities in place, the same way as lockData.
                it.status = 1
                it.uploadTimes += 1
                it
            })
            if (ApmService.config.debug)
                logger.info(TAG, "markResult :: failed, updating retry count = $count")
        }
    }

    /**
     * Typed saves insert the mapped entity directly, without the transaction that saveData uses
     * for the queue.
     */
    override fun saveActionData(actionData: ActionData) {
        val entity = ActionMapper.mapToEntity(actionData)
        mDatabase?.actionDao()?.insert(entity)
    }

    override fun saveBlockData(blockData: BlockData) {
        val entity = BlockMapper.mapToEntity(blockData)
        mDatabase?.blockDao()?.insert(entity)
    }

    override fun saveDBData(dbData: DBData) {
        val entity = DBMapper.mapToEntity(dbData)
        mDatabase?.dbDao()?.insert(entity)
    }

    /**
     * Trace logging is gated separately, by enableTraceLog instead of debug.
     */
    override fun <T : BaseData> saveData(type: DataType, data: T) {

        if (ApmService.config.enableTraceLog)
            logger.info(TAG, "saveData :: type = $type")

        // Serialization happens before the transaction opens, so the transaction covers only the
        // insert.
        val entity = convert(type, data)
        mDatabase?.runInTransaction {
            mDatabase?.localDataDao()?.insert(entity)
        }
    }

    override fun saveEventData(eventData: EventData) {
        val entity = EventMapper.mapToEntity(eventData)
        mDatabase?.eventDao()?.insert(entity)
    }

    override fun saveFpsData(fpsData: FpsData) {
        val entity = FpsMapper.mapToEntity(fpsData)
        mDatabase?.fpsDao()?.insert(entity)
    }

    override fun saveFunctionData(functionData: FunctionData) {
        val entity = FunctionMapper.mapToEntity(functionData)
        mDatabase?.functionData()?.insert(entity)
    }

    override fun saveInflateData(inflateData: InflateData) {
        val entity = InflateMapper.mapToEntity(inflateData)
        mDatabase?.inflateDao()?.insert(entity)
    }

    override fun saveOkHttpData(okHttpData: OkHttpData) {
        val entity = OkHttpMapper.mapToEntity(okHttpData)
        mDatabase?.okHttpDao()?.insert(entity)
    }

    /**
     * OkHttpData, OkHttpData2 and OkHttpData3 each have their own mapper and DAO, so a record must
     * be saved, read and deleted through the methods for its own kind.
     */
    override fun saveOkHttpData2(okHttpData2: OkHttpData2) {
        val entity = OkHttp2Mapper.mapToEntity(okHttpData2)
        mDatabase?.okHttp2Dao()?.insert(entity)
    }

    override fun saveOkHttpData3(okHttpData3: OkHttpData3) {
        val entity = OkHttp3Mapper.mapToEntity(okHttpData3)
        mDatabase?.okHttp3Dao()?.insert(entity)
    }

    /**
     * Like every typed save, this is a no-op when mDatabase is null and reports no error.
     */
    override fun saveRenderData(renderData: RenderData) {
        val entity = RenderMapper.mapToEntity(renderData)
        mDatabase?.renderDao()?.insert(entity)
    }
}
