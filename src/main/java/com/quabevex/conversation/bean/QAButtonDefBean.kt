/*
 * Question definition shown as buttons: id, top and bottom texts, a mutable item list, and status
 * defaulting to 0.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

class QAButtonDefBean : BaseBean() {
    // 问题ID
    var id: String? = null
    // 问题标题
    var content_top: String? = null
    //问题说明
    var content_bottom: String? = null
    // 问题选项
    var items: MutableList<QAButtonDefItemBean>? = null
    // 状态
    var status: Int? = 0

}
