package com.ralnevan.core.event

interface IEventService {

    /**
     * 事件埋点
     * @param eventName 事件
     * @param props 属性
     */
    fun track(eventName: String, props: Map<String, String>? = null) {
        track(eventName, false, props)
    }

    /**
     * 高级事件埋点
     * @param eventName 事件
     * @param isEvent 是否为事件
     * @param props 属性
     */
    fun track(eventName: String, isEvent: Boolean = false, props: Map<String, String>? = null)

    /**
     * 事件埋点（新）
     * @param eventName 事件
     * @param block 回调：回调参数
     */
    fun track(eventName: String, block: (HashMap<String, String>.() -> Unit)? = null) {
        track(eventName, false, block)
    }

    /**
     * 高级事件埋点（新）
     * @param eventName 事件
     * @param isEvent 上报类型：true表示直接上传，false表示交由EventHelper记录
     * @param block 回调：回调参数
     */
    fun track(eventName: String, isEvent: Boolean = false, block: (HashMap<String, String>.() -> Unit)? = null) {
        // The block fills a fresh map; a null block sends null props, which later become an empty
        // map.
        track(eventName, isEvent, block?.let { HashMap<String, String>().apply(it) })
    }

    /**
     * 事件埋点（高级版）
     * @param eventName 事件
     * @param parameter 参数
     */
    fun track(eventName: String, vararg parameter: Pair<String, String>) {
        track(eventName, false, *parameter)
    }

    /**
     * 高级事件埋点（终极版）
     * @param eventName 事件
     * @param isEvent 上报类型：true表示直接上传，false表示交由EventHelper记录
     * @param parameter 参数
     */
    fun track(eventName: String, isEvent: Boolean = false, vararg parameter: Pair<String, String>) {
        track(eventName, isEvent, parameter.toMap())
    }
}
