package com.business.gift.panel.bean

import com.core.common.bean.BaseBean

/** The user's asset as the gift panel reads it (`/member-asset/v1/asset`): the coin count. */
class GiftRose : BaseBean() {
    var coin: Long? = null
}
