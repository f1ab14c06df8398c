/*
 * Central singleton that holds the library configuration, the shared resource engine, a background
 * executor and the retriever that hands out request managers for a given context. initialize must
 * run first. It applies the config, sets logging from debug, builds the engine, registers this
 * object for memory callbacks and creates the retriever. Until then every with overload logs an
 * error and returns null; after it, each one delegates to the retriever. The memory callbacks
 * clear or trim the engine's memory cache and bitmap pool on the executor.
 */
package com.opensource.svgaplayer

import android.app.Activity
import android.app.Fragment
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.load.RequestManager
import com.opensource.svgaplayer.load.RequestManagerRetriever
import com.opensource.svgaplayer.load.SvgaBuilder
import com.opensource.svgaplayer.load.SvgaEngine
import com.opensource.svgaplayer.load.SvgaExecutor
import com.opensource.svgaplayer.load.download.DefaultFileDownloader
import com.opensource.svgaplayer.load.download.IFileDownloader
import com.opensource.svgaplayer.trace.DefaultTrace
import com.opensource.svgaplayer.trace.ISvgaTrace
import com.opensource.svgaplayer.utils.log.LogUtils
import com.opensource.svgaplayer.utils.log.SVGALogger
import java.util.concurrent.ThreadPoolExecutor

object SVGAModule : ComponentCallbacks2 {
    private val TAG = SVGAModule::class.java.simpleName
    /**
     * A non-null config passed to initialize replaces this object. The DSL overload edits this
     * same instance in place.
     */
    internal var config = Config()

    //资源引擎
    internal var engine: SvgaEngine? = null
    /**
     * Created when the object is first accessed, whether or not initialize has run. Memory cleanup
     * runs here, off the thread that received the callback.
     */
    internal val executor: ThreadPoolExecutor = SvgaExecutor.newExecutor()

    @JvmStatic
    fun initialize(context: Context, config: Config? = null) {
        LogUtils.info(TAG, "initialize:: ")
        if (config != null) {
            this.config = config
        }
        SVGALogger.setLogEnabled(this.config.debug)
        engine = SvgaBuilder.createEngine(context)
        context.registerComponentCallbacks(this)
        requestManagerRetriever = RequestManagerRetriever(context)
    }

    override fun onConfigurationChanged(configuration: Configuration) {}
    /**
     * Before initialize the engine is null, so the safe calls make the cleanup do nothing.
     */
    override fun onLowMemory() {
        LogUtils.info(TAG, "onLowMemory:: 低内存清理")
        SVGAModule.executor.execute {
            engine?.memoryCache?.clearMemory()
            engine?.bitmapPool?.clearMemory()
        }
    }

    override fun onTrimMemory(level: Int) {
        LogUtils.info(TAG, "onTrimMemory:: 低内存分级修剪")
        // The same level goes unchanged to both the cache and the pool.
        SVGAModule.executor.execute {
            engine?.memoryCache?.trimMemory(level)
            engine?.bitmapPool?.trimMemory(level)
        }
    }

    /**
     * Stays null until initialize runs. The null check at the top of each with overload depends on
     * this.
     */
    private var requestManagerRetriever: RequestManagerRetriever? = null
    fun with(context: Context): RequestManager? {
        if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return requestManagerRetriever?.get(context)
    }

    fun with(activity: Activity): RequestManager? {
        if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return requestManagerRetriever?.get(activity)
    }


    /**
     * 通过 DSL 修改当前配置后初始化
     */
    fun initialize(context: Context, init: Config.() -> Unit) {
        LogUtils.info(TAG, "initialize:: ")
        // Changes made here build on any earlier settings, because the same Config object is kept.
        // The other overload then assigns it back to itself.
        config.init()
        initialize(context, config)
    }

    fun with(activity: FragmentActivity): RequestManager? {
        if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return requestManagerRetriever?.get(activity)
    }

    /**
     * The view may be null, and the retriever receives it as given.
     */
    fun with(view: View?): RequestManager? {
        if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return requestManagerRetriever?.get(view)
    }

    fun with(fragment: Fragment): RequestManager? {
        if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return requestManagerRetriever?.get(fragment)
    }

    fun with(fragment: androidx.fragment.app.Fragment): RequestManager? {
        if (requestManagerRetriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return requestManagerRetriever?.get(fragment)
    }



    /**
     * 总配置
     */
    data class Config(
        var isEnable: Boolean = true,//支撑整个功能开关
        var debug: Boolean = false,//控制debug 日志的打印
        var fileDownloader: IFileDownloader = DefaultFileDownloader(),//文件下载器。有网络请求的部分。开发者可以自己实现
        var isTrace: Boolean = false,//IO 日志分析器。开发者可以自己实现。默认有一个。
        var trace: ISvgaTrace = DefaultTrace(),
        var memorCacheSize: Int = 20971520,//20MB
        var bitmapPoolSize: Int = 52428800,//50MB
    )
}
