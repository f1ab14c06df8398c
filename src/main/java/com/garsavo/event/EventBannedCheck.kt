package com.garsavo.event

import com.core.common.event.BaseEvent

/**
 * The account should be checked for a ban.
 */
class EventBannedCheck(val errorMsg: String? = null) : BaseEvent()
