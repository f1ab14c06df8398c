/*
 * Question definition with option items; same id and text fields as the button form, but without
 * status.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

class QAOptionDefBean : BaseBean() {
    // 问题ID
    var id: String? = null
    // 问题标题
    var content_top: String? = null
    //问题说明
    var content_bottom: String? = null
    // 问题选项
    var items: MutableList<QAOptionDefItemBean>? = null
}
