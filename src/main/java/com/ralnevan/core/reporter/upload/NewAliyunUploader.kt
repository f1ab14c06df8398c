/*
 * Sends records to Aliyun Log Service through LogProducerClient objects, one cached per project
 * and log store pair. getOrCreateClient builds a client on first use from an AliyunTokenManager
 * token. It tags the client with preset properties from CollectManager merged with caller data,
 * and it refreshes credentials when a send comes back unauthorized. uploadData turns one property
 * map into a single log. uploadLocalData groups stored entities by type, picks each type's log
 * store and reports each record's outcome through the callback. Subclasses change the target by
 * overriding defaultProject and testLogStore.
 */
package com.ralnevan.core.reporter.upload

import android.content.Context
import android.content.pm.PackageManager
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.reporter.upload.token.AliyunTokenManager
import com.ralnevan.core.reporter.upload.token.TokenResult
import com.ralnevan.core.reporter.utils.ApmUuid
import com.ralnevan.core.tools.base.utils.SerializeUtil
import com.ralnevan.core.tools.dispatcher.collector.CollectManager
import com.ralnevan.core.tools.dispatcher.storage.constant.DataType
import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.ralnevan.core.tools.dispatcher.uploader.IUploader
import nativelib.ProducerInitializer
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

// 使用阿里云SDK
open class NewAliyunUploader: IUploader {

    companion object {
        private val TAG = NewAliyunUploader::class.java.simpleName
    }

    private var mToken : TokenResult? = null
    val defaultEndpoint = "https://ap-southeast-1.log.aliyuncs.com"

    // 项目名

    open val defaultProject = "iwee-android"

    // 数据库名
    open val testLogStore = "iwee-apm-test"

    @Volatile
    private var mLogClientMap = ConcurrentHashMap<String, LogProducerClient>()

    fun getOrCreateClient(project: String? = defaultProject, logStore: String?, commonData: Map<String, String> = emptyMap()): LogProducerClient? {
        val context = ApmService.context
        // Key example: project "p" and logStore "s" give "p_s". A null argument is written as
        // "null", so passing null for project does not fall back to defaultProject.
        val identifyKey = "${project}_$logStore"

        // Check and insert are not atomic, so two threads may both build a client for the same
        // key; the first one inserted is kept and the other is destroyed.
        var client = mLogClientMap[identifyKey]
        if (client == null) {
            val tokenResp = AliyunTokenManager.validToken
            // Without a token no client is built or cached, so the next call tries again.
            if (tokenResp == null) {
                logger.error(TAG, "getOrCreateClient :: get valid token error for $logStore")
                return null
            }
            mToken = tokenResp
            val config = LogProducerConfig(context, defaultEndpoint,
                project,
                logStore, tokenResp.access_key_id, tokenResp.access_key_secret, tokenResp.access_token)

            logger.info(
                TAG,
                "getOrCreateClient :: endpoint = $defaultEndpoint, project = $project, logStore = $logStore"
            )

            // 与common_data里的重复则去重
            addCommonData(config, logStore, logStore, commonData)

            // 1M size for one packet
            config.setPacketLogBytes(1024 * 1024)
            // 1024 logs for one packet
            config.setPacketLogCount(1024)
            // 64MB for memory cache
            config.setMaxBufferLimit(64 * 1024 * 1024)
            // 3 seconds timeout to force push packet
            config.setPacketTimeout(3000)
            // 1 threads in producer
            config.setSendThreadCount(1)
            // disable persistence
            config.setPersistent(0)
            // db cache file path, make sure it's writable
            config.setPersistentFilePath(context?.filesDir.toString() + "/" + identifyKey + "_log.dat")
            // force flush every write operation
            config.setPersistentForceFlush(1)
            // max 10 cache files
            config.setPersistentMaxFileCount(10)
            // 1M size for one cache file
            config.setPersistentMaxFileSize(1024 * 1024)
            // 64k logs at most in cache
            config.setPersistentMaxLogCount(1024 * 64)

            // instance the client, and register the callback function to get the send error result.
            // 对批量数据传输的回调
            val localClient = LogProducerClient(config) { code: Int, reqId: String?, errorMsg: String?, logBytes: Int, compressedBytes: Int ->
                val ret = LogProducerResult.fromInt(code)
                if (ret == LogProducerResult.LOG_PRODUCER_OK) {
                    logger.info(
                        TAG,
                        "LogProducerCallback.onCall :: logStore = $logStore, reqId = $reqId, success, logBytes = $logBytes, compressedBytes = $compressedBytes"
                    )
                } else {
                    logger.error(
                        TAG,
                        "LogProducerCallback.onCall :: logStore = $logStore, reqId = $reqId, error, code = $ret, errorMsg = $errorMsg"
                    )
                }
                // On an unauthorized send, the config captured here gets fresh credentials for
                // later sends; if no valid token is available, the old ones stay.
                if (ret == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED) {
                    val currentToken = AliyunTokenManager.validToken
                    if (currentToken != null) {
                        config.setAccessKeyId(currentToken.access_key_id)
                        config.setAccessKeySecret(currentToken.access_key_secret)
                        config.resetSecurityToken(currentToken.access_key_id, currentToken.access_key_secret, currentToken.access_token)
                    }
                }
            }
            // Only the first client stored for the key survives; a client that loses the race is
            // destroyed and the cached one is returned.
            val existing = mLogClientMap.putIfAbsent(identifyKey, localClient)
            if (existing != null) {
                localClient.destroyLogProducer()
                client = existing
            } else {
                client = localClient
            }
        }
        return client
    }

    /**
     * Sets the topic, then adds one tag per preset property and finally the type tag. A preset key
     * that is also in commonData with a non-blank value takes that value. If that value is null or
     * blank, the key gets no tag at all. Keys found only in commonData are ignored. Example:
     * preset {os=android, ver=1} and commonData {ver=2} give os=android, ver=2 and type.
     */
    private fun addCommonData(config: LogProducerConfig, type: String?, topic: String? = null, commonData: Map<String, String> = emptyMap()): LogProducerConfig {
        config.setTopic(topic)

        try {
            val preSetJson = getOrInitPreSetProperties()
            preSetJson.keys().forEach { property ->
                if (commonData.containsKey(property)) {
                    // 替换，同名字段做属性替换
                    // 属性值不能为空
                    var commonValue = commonData[property]
                    if (commonValue.isNullOrBlank()) {
                        // 不用预置项覆盖通用属性
                    } else {
                        logger.info(
                            TAG,
                            "addCommonData :: replace public field $property: ${preSetJson.optString(property)} to ${commonData[property]}"
                        )
                        config.addTag(property, commonValue)
                    }
                } else {
                    config.addTag(property, preSetJson[property].toString())
                }
            }
        } catch (exp: Exception) {
            // A failure while reading or iterating presets keeps the tags already added and still
            // falls through to the type tag.
            logger.error(TAG, "addCommonData :: error, exp = ${exp.message}")
            exp.printStackTrace()
        }
        config.addTag("type", type)
        return config
    }

    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    private fun getOrInitPreSetProperties(): JSONObject {
        return CollectManager.getCollectData()
    }

    override fun initialize(context: Context) {
        ProducerInitializer.start(context, "sls_producer")
    }

    override fun uploadData(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        commonData: Map<String, String>,
        function: UploadDataCallback?
    ) {
        // logStore 对应数据库
        // project 对应项目
        val client = getOrCreateClient(project?: defaultProject, logStore, commonData)
        val logItem = Log()

        properties.forEach {
            logItem.putContent(it.key, it.value)
        }

        // 唯一性
        logItem.putContent("uuid", ApmUuid.nextUuid())

        // The uuid is added after the caller's properties. A null client leaves ret null, which is
        // reported as failure just like a rejected add.
        val ret = client?.addLog(logItem, 1)
        if (ret == LogProducerResult.LOG_PRODUCER_OK) {
            logger.info(TAG, "uploadData :: success")
            function?.onFinish(true)
        } else {
            // 失败不提示
            logger.error(TAG, "uploadData :: error, logStore = $logStore, ret = ${ret}")
            function?.onFinish(false)
        }
    }

    @Throws(JSONException::class)
    override fun uploadLocalData(data: List<LocalDataEntity>, function: UploadLocalDataCallback?) {
        // 先根据dataType分类
        val allRecords: kotlin.collections.MutableMap<DataType, MutableList<LocalDataEntity>> =
            data.groupBy {
                it.type
            } as MutableMap<DataType, MutableList<LocalDataEntity>>
        // Every group of one type shares a log store and client; with enableTestUpload, all groups
        // go to testLogStore instead of type.logStore.
        allRecords.entries.forEach {
            val type = it.key
            // 获取数据库
            val logStore = if (ApmService.config.enableTestUpload) {
                // 测试数据库
                testLogStore
            } else {
                type.logStore
            }

            // A null client means each record in this group is reported as failed, one callback
            // per record.
            val client = getOrCreateClient(defaultProject, logStore)
            it.value.forEach {
                val item = Log()

                // Properties are round-tripped through JSON into a map before being flattened into
                // log fields.
                val jsonProperties = SerializeUtil.jsonToMap(SerializeUtil.newJson(it.properties))

                jsonProperties.entries.forEach {
                    val key = it.key
                    val v = it.value
                    // 要排除掉特殊的字段 recordTime 等
                    if (key == "recordTime" || key == "id" || key == "exJson") {
                        if (ApmService.config.enableTraceLog) {
                            logger.verbose(
                                TAG,
                                "uploadData :: name = ${type.value}, key = $key, ignored"
                            )
                        }
                        // Skips only this key; the loop goes on with the record's next property.
                        return@forEach
                    }

                    // Flattening examples: list [a, b] gives "a,b", a map gives its JSON text,
                    // null gives an empty string, and anything else gives its toString.
                    val value = if (v is List<*>) {
                        v.joinToString(",")
                    } else if (v is Map<*, *>) {
                        SerializeUtil.toJson(v)
                    } else {
                        v?.toString() ?: ""
                    }

                    // The joined or JSON form computed above is sent.
                    item.putContent(key, value)
                    if (ApmService.config.enableTraceLog) {
                        logger.info(TAG, "uploadData :: name = ${type.value}, key = $key, value = $value")
                    }
                }
                item.putContent("record_time", it.recordTime.toString())
                item.putContent("instance_id", it.instanceId)
                // upload_times counts this attempt, so a stored value of 2 is sent as "3".
                item.putContent("upload_times", (it.uploadTimes + 1).toString())
                item.putContent("uuid", it.uuid)
                item.putContent("member_id", ApmService.config.userId)

                // Each record's outcome is reported through the callback together with that record.
                val ret = client?.addLog(item)
                if (ret == LogProducerResult.LOG_PRODUCER_OK) {
                    // 只有 LOG_PRODUCER_OK 才算成功存入系统
                    logger.info(
                        TAG,
                        "uploadLocalData :: success enableTestUpload = ${ApmService.config.enableTestUpload}"
                    )
                    // Each record gets its own callback with a one-element list, so the caller can
                    // mark records one by one.
                    function?.onFinish(true, listOf(it))
                } else {
                    logger.info(TAG, "uploadLocalData :: error, ret = $ret")
                    function?.onFinish(false, listOf(it))
                }
            }
        }
    }
}
