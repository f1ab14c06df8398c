package com.core.common.event

import com.core.common.bean.member.PartyInfo

/**
 * A web page asked to open another party room.
 */
class EventH5OpenOtherRoom(val partyInfo: PartyInfo?) : BaseEvent()
