package com.ralnevan.core.tools.dispatcher.storage

import com.ralnevan.core.tools.dispatcher.storage.constant.DataType
import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity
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

/**
 * 存储管理器接口
 * 提供监控数据的存储和管理功能
 */
interface IStorageManager {

    // ==================== 基础数据存取接口 ====================

    /**
     * 通用数据保存接口
     * @param dataType 数据类型
     * @param data 具体的数据对象（任意 BaseData 子类）
     */
    fun <T : BaseData> saveData(dataType: DataType, data: T)

    /**
     * 获取所有监控数据
     * @return 监控数据列表，用一 LocalDataEntity 包装
     */
    fun getData(): List<LocalDataEntity>

    /**
     * 上传前锁定数据
     */
    fun lockData(data: List<LocalDataEntity>)

    /**
     * 标记数据处理结果
     * @param entities 数据实体列表
     */
    fun markResult(success: Boolean, entities: List<LocalDataEntity>)

    /**
     * 按类型获取数据
     */
    fun getDataByType(dataType: DataType): List<LocalDataEntity>

    /**
     * 删除指定类型的数据
     */
    fun deleteDataByType(dataType: DataType)

    /**
     * 清理数据
     */
    fun cleanup()

    /**
     * 将 BaseData 转换为 LocalDataEntity
     */
    fun <T : BaseData> convert(dataType: DataType, data: T): LocalDataEntity

    // ==================== 类型安全的数据存取接口 ====================

    /**
     * 保存 ActionData
     * @param actionData 用户操作数据
     */
    fun saveActionData(actionData: ActionData)

    /**
     * 保存 BlockData
     * @param blockData Block 数据
     */
    fun saveBlockData(blockData: BlockData)

    /**
     * 保存 DBData
     * @param dbData 数据库操作数据
     */
    fun saveDBData(dbData: DBData)

    /**
     * 保存 EventData
     * @param eventData 事件数据
     */
    fun saveEventData(eventData: EventData)

    /**
     * 保存 FpsData
     * @param fpsData FPS 数据
     */
    fun saveFpsData(fpsData: FpsData)

    /**
     * 保存 InflateData
     * @param inflateData Inflate 数据
     */
    fun saveInflateData(inflateData: InflateData)

    /**
     * 保存 RenderData
     * @param renderData 页面渲染数据
     */
    fun saveRenderData(renderData: RenderData)

    /**
     * 保存 FunctionData
     * @param functionData 函数数据
     */
    fun saveFunctionData(functionData: FunctionData)

    /**
     * 保存 OkHttpData
     * @param okHttpData OkHttp 数据
     */
    fun saveOkHttpData(okHttpData: OkHttpData)

    /**
     * 保存 OkHttpData2
     * @param okHttpData2 OkHttp 数据
     */
    fun saveOkHttpData2(okHttpData2: OkHttpData2)

    /**
     * 保存 OkHttpData3
     * @param okHttpData3 OkHttp 数据
     */
    fun saveOkHttpData3(okHttpData3: OkHttpData3)

    // ==================== ActionData 操作接口 ====================

    /**
     * 获取所有 ActionData
     */
    fun getActionDatas(): List<ActionData>?

    /**
     * 按范围获取 ActionData
     */
    fun getActionDatasByRange(offset: Int, limit: Int): List<ActionData>?

    /**
     * 删除单条 ActionData
     */
    fun deleteActionData(data: ActionData)

    /**
     * 按范围删除 ActionData
     */
    fun deleteActionDatasByRange(offset: Int, limit: Int)

    /**
     * 按类型查询 ActionData
     */
    fun getActionDatasByType(type: String): List<ActionData>?

    /**
     * 获取所有 ActionData 的类型列表
     */
    fun getActionDataTypes(): List<String>?

    /**
     * 根据类型和范围查询 ActionData
     */
    fun getActionDatasByRangeAndType(type: String, offset: Int, limit: Int): List<ActionData>?

    /**
     * 根据类型和范围删除 ActionData
     */
    fun deleteActionDatasByRangeAndType(type: String, offset: Int, limit: Int)

    // ==================== BlockData 操作接口 ====================

    /**
     * 获取所有 BlockData
     */
    fun getBlockDatas(): List<BlockData>?

    /**
     * 按范围获取 BlockData
     */
    fun getBlockDatasByRange(offset: Int, limit: Int): List<BlockData>?

    /**
     * 删除单条 BlockData
     */
    fun deleteBlockData(data: BlockData)

    /**
     * 按范围删除 BlockData
     */
    fun deleteBlockDatasByRange(offset: Int, limit: Int)

    // ==================== DBData 操作接口 ====================

    /**
     * 获取所有 DBData
     */
    fun getDBDatas(): List<DBData>?

    /**
     * 按范围获取 DBData
     */
    fun getDBDatasByRange(offset: Int, limit: Int): List<DBData>?

    /**
     * 删除单条 DBData
     */
    fun deleteDBData(data: DBData)

    /**
     * 按范围删除 DBData
     */
    fun deleteDBDatasByRange(offset: Int, limit: Int)

    // ==================== EventData 操作接口 ====================

    /**
     * 获取所有 EventData
     */
    fun getEventDatas(): List<EventData>?

    /**
     * 按范围获取 EventData
     */
    fun getEventDatasByRange(offset: Int, limit: Int): List<EventData>?

    /**
     * 删除单条 EventData
     */
    fun deleteEventData(data: EventData)

    /**
     * 按范围删除 EventData
     */
    fun deleteEventDatasByRange(offset: Int, limit: Int)

    // ==================== FpsData 操作接口 ====================

    /**
     * 获取所有 FpsData
     */
    fun getFpsDatas(): List<FpsData>?

    /**
     * 按范围获取 FpsData
     */
    fun getFpsDatasByRange(offset: Int, limit: Int): List<FpsData>?

    /**
     * 删除单条 FpsData
     */
    fun deleteFpsData(data: FpsData)

    /**
     * 按范围删除 FpsData
     */
    fun deleteFpsDatasByRange(offset: Int, limit: Int)

    // ==================== InflateData 操作接口 ====================

    /**
     * 获取所有 InflateData
     */
    fun getInflateDatas(): List<InflateData>?

    /**
     * 按范围获取 InflateData
     */
    fun getInflateDatasByRange(offset: Int, limit: Int): List<InflateData>?

    /**
     * 删除单条 InflateData
     */
    fun deleteInflateData(data: InflateData)

    /**
     * 按范围删除 InflateData
     */
    fun deleteInflateDatasByRange(offset: Int, limit: Int)

    // ==================== RenderData 操作接口 ====================

    /**
     * 获取所有 RenderData
     */
    fun getRenderDatas(): List<RenderData>?

    /**
     * 按范围获取 RenderData
     */
    fun getRenderDatasByRange(offset: Int, limit: Int): List<RenderData>?

    /**
     * 删除单条 RenderData
     */
    fun deleteRenderData(data: RenderData)

    /**
     * 按范围删除 RenderData
     */
    fun deleteRenderDatasByRange(offset: Int, limit: Int)

    // ==================== FunctionData 操作接口 ====================

    /**
     * 获取所有 FunctionData
     */
    fun getFunctionDatas(): List<FunctionData>?

    /**
     * 按范围获取 FunctionData
     */
    fun getFunctionDatasByRange(offset: Int, limit: Int): List<FunctionData>?

    /**
     * 删除单条 FunctionData
     */
    fun deleteFunctionData(data: FunctionData)

    /**
     * 按范围删除 FunctionData
     */
    fun deleteFunctionDatasByRange(offset: Int, limit: Int)

    // ==================== OkHttpData 操作接口 ====================

    /**
     * 获取所有 OkHttpData
     */
    fun getOkHttpDatas(): List<OkHttpData>?

    /**
     * 按范围获取 OkHttpData
     */
    fun getOkHttpDatasByRange(offset: Int, limit: Int): List<OkHttpData>?

    /**
     * 删除单条 OkHttpData
     */
    fun deleteOkHttpData(data: OkHttpData)

    /**
     * 按范围删除 OkHttpData
     */
    fun deleteOkHttpDatasByRange(offset: Int, limit: Int)

    // ==================== OkHttpData2 操作接口 ====================

    /**
     * 获取所有 OkHttpData2
     */
    fun getOkHttpData2s(): List<OkHttpData2>?

    /**
     * 按范围获取 OkHttpData2
     */
    fun getOkHttpData2sByRange(offset: Int, limit: Int): List<OkHttpData2>?

    /**
     * 删除单条 OkHttpData2
     */
    fun deleteOkHttpData2(data: OkHttpData2)

    /**
     * 按范围删除 OkHttpData2
     */
    fun deleteOkHttpData2sByRange(offset: Int, limit: Int)

    /**
     * 获取所有 OkHttpData2 的 URL 列表
     */
    fun getOkHttpData2Urls(): List<String>?

    /**
     * 根据 URL 查询 OkHttpData2
     */
    fun getOkHttpData2sByUrl(url: String): List<OkHttpData2>?

    // ==================== OkHttpData3 操作接口 ====================

    /**
     * 获取所有 OkHttpData3
     */
    fun getOkHttpData3s(): List<OkHttpData3>?

    /**
     * 按范围获取 OkHttpData3
     */
    fun getOkHttpData3sByRange(offset: Int, limit: Int): List<OkHttpData3>?

    /**
     * 删除单条 OkHttpData3
     */
    fun deleteOkHttpData3(data: OkHttpData3)

    /**
     * 按范围删除 OkHttpData3
     */
    fun deleteOkHttpData3sByRange(offset: Int, limit: Int)

    /**
     * 获取所有 OkHttpData3 的 URL 列表
     */
    fun getOkHttpData3Urls(): List<String>?

    /**
     * 根据 URL 查询 OkHttpData3
     */
    fun getOkHttpData3sByUrl(url: String): List<OkHttpData3>?

}
