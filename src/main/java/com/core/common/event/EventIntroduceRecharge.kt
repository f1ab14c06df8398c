package com.core.common.event

import com.core.common.bean.gift.Gift

/**
 * Sending gift to memberId needs a recharge first.
 */
class EventIntroduceRecharge(val memberId: String?, val gift: Gift?) : BaseEvent()
