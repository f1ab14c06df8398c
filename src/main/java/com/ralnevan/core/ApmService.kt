/*
 * Holds process-wide APM state in a singleton: the config, shared common and custom key-value
 * data, uploaders, event service, storage, dispatcher and monitors. initialize stores the
 * application context and applies the config, then requires that context to be an Application. It
 * then registers activity tracking, detects first start-up, creates storage, and starts the
 * dispatcher and uploader. Only in the main process does it start monitors and schedule cleanup
 * and periodic uploads. Each setter writes a config field and mirrors it into commonData under a
 * fixed key, and every data change notifies CollectManager.
 */
package com.ralnevan.core

import android.app.Application
import android.content.Context
import com.ralnevan.core.config.ApmConfig
import com.ralnevan.core.event.EventServiceImpl
import com.ralnevan.core.event.IEventService
import com.ralnevan.core.reporter.upload.MiddlePlatformUploader
import com.ralnevan.core.reporter.upload.NewAliyunUploader
import com.ralnevan.core.reporter.upload.UploadTask
import com.ralnevan.core.tools.base.interfaces.IDataDispatcher
import com.ralnevan.core.tools.base.utils.TaskScheduler
import com.ralnevan.core.tools.dispatcher.DefaultDataDispatcher
import com.ralnevan.core.tools.dispatcher.collector.CollectManager
import com.ralnevan.core.tools.dispatcher.storage.IStorageManager
import com.ralnevan.core.tools.dispatcher.storage.StorageManager
import com.ralnevan.core.tools.dispatcher.uploader.IMiddlePlatformUploader
import com.ralnevan.core.tools.dispatcher.uploader.IUploader
import com.ralnevan.core.tools.monitor.base.BaseMonitor
import com.ralnevan.core.tools.monitor.jobs.activity.ActivityStateManager
import com.ralnevan.core.tools.monitor.jobs.block.AnrMonitor
import com.ralnevan.core.utils.ApmProcessUtil
import app.log.LoggerFactory
import java.io.File
import java.lang.ref.WeakReference

object ApmService {
    private val TAG = ApmService::class.java.simpleName

    /** 是否初始启动 */
    internal var isInitialStartUp = false

    /** apm的基础配置参数 */
    @JvmField
    var config: ApmConfig = ApmConfig()

    /**
     * Returns the live object rather than a copy, so callers that mutate it change the running
     * config.
     */
    fun getConfig(): ApmConfig = config

    /** 自定义参数 */
    val customData: HashMap<String, String> = hashMapOf()

    /** 公有参数 */
    val commonData: HashMap<String, String> = hashMapOf()

    internal val logger = LoggerFactory.createLogger("base:apm")

    /** 上传服务 */
    private var mUploader: IUploader = NewAliyunUploader()
    private var mMiddlePlatformUploader: IMiddlePlatformUploader = MiddlePlatformUploader()
    private var mEventService: IEventService = EventServiceImpl()
    @JvmStatic
    fun getEventService(): IEventService = mEventService
    /** 中台上传服务 */
    @JvmStatic
    fun getMiddlePlatformUploader(): IMiddlePlatformUploader = mMiddlePlatformUploader

    /** 文件上传服务 */
    @JvmStatic
    val uploadService: IUploader
        get() = mUploader
    /**
     * Stays null until initialize creates the StorageManager.
     */
    var storageManager: IStorageManager? = null
    /** 数据的存储转发 */
    var dataDispatcher: IDataDispatcher = DefaultDataDispatcher()

    /**
     * Holds the application context, so the weak reference never pins an Activity. The context
     * getter stays null until preInit or initialize runs.
     */
    private var contextRef: WeakReference<Context>? = null
    val context: Context?
        get() = contextRef?.get()

    /**
     * Built once on the first main-process initialize, and reused by later calls and by stopAll.
     */
    private var monitorList: List<BaseMonitor>? = null
    private fun getSupportMonitorList(): List<BaseMonitor> = listOf(
        AnrMonitor(),
    )


    /**
     * 是否初始启动
     * */
    private val apmInitRecordName = ".apm_init"
    /**
     * Returns true only when the marker file exists but the database file does not. In every other
     * case it writes the current time into the marker, but only from the main process, and returns
     * false.
     */
    private fun checkIsInitStartup(context: Context):Boolean{
        // This local shadows the object property of the same name, which initialize assigns from
        // the result.
        var isInitialStartUp = false
        val initFile = File(context.filesDir, apmInitRecordName)
        val databasePath = context.getDatabasePath("apm_database.db")

        val writeRecord = {
            if (ApmProcessUtil.isMainProcess(context)) {
                // createNewFile does nothing if the file already exists, and writeText then
                // overwrites its contents with the timestamp.
                initFile.createNewFile()
                initFile.writeText(System.currentTimeMillis().toString())
            }
        }

        // Any file error is swallowed, which makes the result false.
        try {
            if (initFile.exists()) {
                if (!databasePath.exists()) {
                    isInitialStartUp = true
                } else{
                    writeRecord.invoke()
                }
            }else{
                writeRecord.invoke()
            }
        } catch (e: Exception) {
            // ignore
        }
        return isInitialStartUp
    }


    /**
     * 初始化apm sdk
     * */
    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, config: ApmConfig? = this.config) {
        contextRef = WeakReference(context.applicationContext)

        // setConfig also copies channel, user id and similar fields into commonData and adds the
        // "com.ralnevan" collect excludes. Calling it again appends those excludes once more.
        config?.let {
            setConfig(it)
        }

        // This must run after contextRef is set above, since it reads the context getter and
        // throws if that is not an Application.
        validateConfig()

        // 注册ActivityStateManager
        ActivityStateManager.register(context)

        // Computed before StorageManager is constructed below.
        isInitialStartUp = checkIsInitStartup(context)

        // 初始化存储
        val storageManager = StorageManager(context).also {
            // Inside also, the local val is not yet in scope, so this assigns the object property.
            // The property and the local then refer to the same instance.
            storageManager = it
        }

        // 调度服务
        dataDispatcher.start()

        // 初始化上传服务
        mUploader.initialize(context)

        // 初始化监控服务
        if (ApmProcessUtil.isMainProcess(context)) {
            // A second initialize reuses this list and calls start again on each monitor that can
            // work.
            if (monitorList == null) {
                monitorList =  getSupportMonitorList()
            }
            monitorList?.forEach { monitor ->
                // 是否能工作
                if (monitor.getCanWork()) {
                    monitor.start()
                }
            }

            // 初始化任务
            TaskScheduler.run {
                execute {
                    // 清除过期数据
                    storageManager.cleanup()
                }
                // 定时执行上传任务
                scheduleAtFixedRate(
                    UploadTask(uploader = mUploader, store = storageManager),
                    ApmService.config.uploader.initialDelay,
                    ApmService.config.uploader.interval
                )
            }
        }
        // This logs the stored config, not the parameter, because setConfig has replaced it.
        logger.d(TAG, "initialize :: isInitialStartUp = $isInitialStartUp, config = ${ApmService.config}")
    }


    /**
     * 设置debug模式
     * */
    @JvmStatic
    fun setDebug(isDebug: Boolean) {
        config.debug = isDebug
    }


    /**
     * 设置是否测试上传
     * */
    fun setTestUpload(isTest: Boolean) {
        config.enableTestUpload = isTest
    }

    /**
     * 停止所有监控
     * */
    fun stopAll() {
        // Does nothing if monitors were never created, for example when initialize ran outside the
        // main process.
        monitorList?.forEach {
            if(it.getCanWork()) {
                it.stop()
            }
        }
        logger.d(TAG, "stopAll :: debug模式，停止所有监控")
    }

    /**
     * 设置渠道
     * */
    @JvmStatic
    fun setChannel(channel: String) {
        config.channel = channel
        // Channel is stored under the "channel" key and pushed through putCommonData, which
        // notifies collectors.
        putCommonData("channel", channel)
    }

    /**
     * 设置codeTag
     * */
    @JvmStatic
    fun setCodeTag(codeTag: String) {
        config.codeTag = codeTag
        putCommonData("code_tag", codeTag)
    }

    /**
     * 设置abi
     * */
    @JvmStatic
    fun setAbi(abi: String) {
        config.abi = abi
        putCommonData("apk_abi", abi)
    }

    /**
     * 设置apikey
     * */
    @JvmStatic
    fun setApiKey(apiKey: String) {
        config.apiKey = apiKey
        putCommonData("apikey", apiKey)
    }

    /**
     * 设置用户id
     * */
    @JvmStatic
    fun setUserId(id: String) {
        config.userId = id
        putCommonData("member_id", id)
    }

    private fun validateConfig() {
        // A null context fails this check too, so initialize throws if no context was stored.
        if (context !is Application) {
            throw RuntimeException("please set the ApplicationContext,it's necessary for ApmSdk!")
        }
    }

    /**
     * 设置apm初始化配置参数
     * */
    @JvmStatic
    fun setConfig(config: ApmConfig) {
        logger.e(TAG, "setConfig ::")
        // The config reference is replaced first, so each setter below writes back into this same
        // object and mirrors its value into commonData. That produces five notifyDataChanged
        // calls.
        ApmService.config = config
        setDebug(config.debug)
        setTestUpload(config.enableTestUpload)
        setUserId(config.userId)
        setChannel(config.channel)
        setCodeTag(config.codeTag)
        setAbi(config.abi)
        setApiKey(config.apiKey)
        val excludePackages = arrayOf("com.ralnevan")
        ApmService.config.collect.run {
            renderConfig.excludes.addAll(excludePackages)
            inflateConfig.excludes.addAll(excludePackages)
        }
    }

    /**
     * 设置apm初始化配置参数
     * */
    fun config(init: ApmConfig.() -> Unit) {
        // apply mutates the current config in place and then re-applies it, which again appends
        // the exclude entries.
        setConfig(config.apply(init))
    }


    /**
     * 提前初始化
     * */
    fun preInit(context: Context) {
        logger.e(TAG, "preInit ::")
        // This only stores the context. No config, storage or monitor setup happens until
        // initialize.
        this.contextRef = WeakReference(context.applicationContext)
    }

    /**
     * 初始化
     * */
    fun initialize(context: Context, config: ApmConfig.() -> Unit) {
        // The lambda edits the existing config, which the other overload then applies.
        initialize(context, ApmService.config.apply(config))
    }

    fun putCommonData(key: String, value: String?) {
        // A null value is stored as an empty string, so putCommonData("channel", null) leaves
        // "channel" mapped to "".
        commonData[key] = value ?: ""
        CollectManager.notifyDataChanged()
    }

    fun putCustomData(key: String, value: String?) {
        customData[key] = value ?: ""
        CollectManager.notifyDataChanged()
    }
}
