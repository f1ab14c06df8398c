/*
 * One button option; next_qa_id names the question that follows it.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

class QAButtonDefItemBean : BaseBean(){
    // 问题选项ID
    var id: String? = ""
    // 选项标题
    var title: String? = null
    // 当前选项之后的问题
    var next_qa_id: String? = null
    // 选项的行为类型
    var action: String? = null
    /**
     * Status defaults to 0, while id starts as an empty string rather than null.
     */
    var status: Int? = 0

}
