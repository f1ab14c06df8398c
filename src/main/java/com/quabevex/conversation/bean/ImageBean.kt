/*
 * Image message payload: a content string plus optional additional data and base message, all set
 * through the constructor.
 */
package com.quabevex.conversation.bean

import com.garsavo.msg.bean.Additional
import com.core.common.bean.BaseBean

class ImageBean(
    val content:String? = null,
    var additional: Additional?=null,
    var base_message: com.garsavo.msg.bean.ControlAdditionalMsg.BaseAdditionMsg? = null
):BaseBean()
