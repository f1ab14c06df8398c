/*
 * One option entry holding a question and its answer, onward links through next_qa_id and next_id,
 * plus language and serial_number, all nullable strings.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

class QAOptionDefItemBean : BaseBean(){
    // 问题选项ID
    var id: String? = null
    // 问题
    var question: String? = null
    // 答案
    var answer: String? = null
    // 当前选项之后的问题
    var next_qa_id: String? = null
    // 结束跳转问题答案ID
    var next_id: String? = null
    // 语言
    var language: String? = null
    // 序号
    var serial_number: String? = null
}
