/*
 * Builds one flat JSON object of device, app and custom data by running the selected ICollector
 * implementations into it, and caches that object. getCollectData fills the cache lazily under a
 * lock, and notifyDataChanged empties it so the next read rebuilds it. setTypes chooses which
 * collectors run, but the cache is not cleared, so new types only show up after notifyDataChanged.
 */
package com.ralnevan.core.tools.dispatcher.collector

import android.content.Context

import com.ralnevan.core.ApmService

import org.json.JSONObject

object CollectManager {

    /**
     * Type names held in collectTypes. ALL turns on every collector, including MEMORY, which is
     * not in the default set.
     */
    object TYPE_DEFINE {
        const val DEVICE = "device"
        const val MEMORY = "memory"
        const val PACKAGE = "package"
        const val CUSTOM = "custom"
        const val COMMON = "common"
        const val ALL = "ALL"
    }

    private var collectTypes = HashSet<String>().apply {
        //默认收集的数据类型
        add(TYPE_DEFINE.DEVICE)
        add(TYPE_DEFINE.PACKAGE)
        add(TYPE_DEFINE.CUSTOM)
        add(TYPE_DEFINE.COMMON)
    }

    /**
     * An empty object means "not built yet". Volatile lets the unlocked first check see an object
     * that another thread has just published.
     */
    @Volatile
    private var resultJson = JSONObject()

    fun getCollectData(): JSONObject {

        // Double-checked locking: the outer test skips the lock once the cache is built, and the
        // inner test stops a waiting thread from building it a second time. If the selected
        // collectors write nothing, the object stays empty and is rebuilt on every call.
        if (resultJson.length() == 0) {
            synchronized(this) {
                if (resultJson.length() == 0) {
                    // This local shadows the field and is only published once it is filled, so
                    // readers never see a half-built cache.
                    val resultJson = JSONObject()
                    // With no context, the empty local is returned and nothing is cached, so a
                    // later call tries again.
                    val context = ApmService.context ?: return resultJson
                    if (collectTypes.contains(TYPE_DEFINE.DEVICE) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                        val collector = DeviceCollector()
                        collector.collect(context, resultJson)
                    }
                    if (collectTypes.contains(TYPE_DEFINE.MEMORY) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                        val memoryCollector = MemoryCollector()
                        memoryCollector.collect(context, resultJson)
                    }
                    if (collectTypes.contains(TYPE_DEFINE.PACKAGE) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                        val packageManagerCollector = PackageManagerCollector()
                        packageManagerCollector.collect(context, resultJson)
                    }
                    if (collectTypes.contains(TYPE_DEFINE.CUSTOM) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                        val customCollector = CustomCollector()
                        customCollector.collect(context, resultJson)
                    }
                    // This collector runs last, so its keys overwrite same-named keys written by
                    // earlier collectors.
                    if (collectTypes.contains(TYPE_DEFINE.COMMON) || collectTypes.contains(TYPE_DEFINE.ALL)) {
                        val commonCollector = CommonCollector()
                        commonCollector.collect(context, resultJson)
                    }
                    this.resultJson = resultJson
                }
            }
        }

        return resultJson
    }

    /**
     * Runs all five collectors regardless of collectTypes, into a fresh object that is not cached.
     */
    fun getTestCollectData(): JSONObject {
        val json = JSONObject()
        val context = ApmService.context ?: return json
        val collector = DeviceCollector()
        collector.collect(context, json)
        val memoryCollector = MemoryCollector()
        memoryCollector.collect(context, json)
        val packageManagerCollector = PackageManagerCollector()
        packageManagerCollector.collect(context, json)
        val customCollector = CustomCollector()
        customCollector.collect(context, json)
        val commonCollector = CommonCollector()
        commonCollector.collect(context, json)

        return json
    }

    fun notifyDataChanged() {
        synchronized(this) {
            resultJson = JSONObject()
        }
    }

    /**
     * Keeps the caller's set itself, without locking. Later changes to that set, including those
     * made through the vararg overload, affect both.
     */
    fun setTypes(types: HashSet<String>): CollectManager {
        collectTypes = types
        return this
    }

    fun setTypes(vararg types: String): CollectManager {
        synchronized(this) {
            collectTypes.clear()
            types.forEach {
                collectTypes.add(it)
            }
        }
        return this
    }
}
