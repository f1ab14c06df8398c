package com.core.common.event.member

import com.core.common.event.BaseEvent

/**
 * The relation to a member (follow, block) changed.
 */
class EventRefreshMemberRelation : BaseEvent()
