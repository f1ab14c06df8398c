package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean

/** 发送消息 会话信息 */
class SendMsgBean(val conversation_id: String? = null) : BaseBean()
