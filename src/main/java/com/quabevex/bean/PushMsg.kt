/*
 * Holds the fields of a pushed notification as nullable strings, with a helper that turns
 * notify_id into an Int notification id.
 */
package com.quabevex.bean

import com.core.common.bean.BaseBean
import text.SafeTextUtils

/**
* 后台推送bean
* */
class PushMsg : BaseBean() {

    //语言
    var language: String? = null

    //内容类型
    var content_type: String? = null
    //跳转页面
    var landing_tab: String? = null
    //推送消息的id
    var notify_id: String? = null
    //推送标题
    var title: String? = null
    //推送内容
    var desc: String? = null
    //抽屉标题
    var push_title: String? = null
    //抽屉内容
    var push_content: String? = null
    //扩展数据
    var extend_data: String? = null
    //推送类型id
    var push_type_id: String? = null
    //声音
    var sound: String? = null
    //震动
    var vibration: String? = null
    //图标
    var logourl: String? = null

    /**
     * Returns defaultVal for empty or non-numeric text, with toIntOrNull doing the parsing: "42"
     * gives 42, while "4a" gives the default.
     */
    fun toInt(str: String?, defaultVal: Int = 0): Int {
        if (SafeTextUtils.isEmpty(str)) {
            return defaultVal
        }
        return try {
            str?.toIntOrNull() ?: defaultVal
        } catch (e: Exception) {
            e.printStackTrace()
            defaultVal
        }
    }

    /**
     * When notify_id is missing or not a number, this falls back to the current time in
     * milliseconds modulo 1000, a value from 0 to 999; a time ending in 123 gives 123.
     */
    val notifyIdWithId: Int get() {
        return toInt(
            notify_id,
            (System.currentTimeMillis() % 1000).toInt()
        )
    }
}
