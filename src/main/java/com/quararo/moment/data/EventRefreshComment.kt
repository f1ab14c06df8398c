package com.quararo.moment.data

import com.core.common.event.BaseEvent

/**
 * A moment's comment count changed (a comment was sent); the feeds update that card.
 */
class EventRefreshComment(val momentId: Int?, val commentCount: Int?) : BaseEvent()
