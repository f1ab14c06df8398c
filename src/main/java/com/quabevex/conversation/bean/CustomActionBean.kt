/*
 * Generic display payload: a nullable list of items, each with content, action_type and
 * android_action strings, all nullable.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

data class CustomActionBean(
    val items:List<CustomActionBean.CustomAction>? = null
) : BaseBean() {
    data class CustomAction(
        val content:String? = null,
        val action_type:String? = null,
        val android_action:String? = null
    ):BaseBean()
}
