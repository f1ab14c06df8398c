package com.core.common.bean.commom

import com.core.common.event.BaseEvent

/**
 * Posted when the current member follows (isFollow) or unfollows the member with this id.
 */
class EventFollowBean(val id: String?, val isFollow: Boolean) : BaseEvent()
