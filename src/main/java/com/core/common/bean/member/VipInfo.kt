package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * VIP相关的信息
 */
data class VipInfo(
    //普通vip相关
    var is_vip: Int? = -1,//0普通用户，1 VIP
    var vip_expire_at: Long? = null,
    //普通vip续费相关
    var is_new_vip: Int? = -1,//0普通用户，1 VIP
    var new_vip_expire_at: Long? = null,//vip过期日期
    /**
     * 新VIP过期日期
     */
    var new_vip_expire_format :String? = null,

    //超级vip相关
    var is_svip: Int? = -1,//0非超级vip，1超级vip
    var svip_expire_at: Long? = null,//vip过期日期

    /**
     * 超级VIP过期日期
     */
    var svip_expire_format :String? = null,
) : BaseBean()
