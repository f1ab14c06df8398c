package com.zaldanor.evbero.data.event

import com.core.common.event.BaseEvent
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean

/**
 * 房主心愿更新
 */
class NorviTraWishRefreshEvent(val wishInfoBean: NorviTraWishInfoBean?) : BaseEvent()
