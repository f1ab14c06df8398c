package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

/**
 * 房间成员
 */
data class NorviTraMemberBean(
    var member: Member? = null, 
    //上麦剩余时间
    var countdown: Int?, 
): BaseBean()
