package com.quararo.config.bean.event

import com.core.common.event.BaseEvent

/**
 * 加载游戏的进度通知
 */
class EventLoadGameMessage (
    var gameId:String,
    var type:Int,
    var progress:Int = 0
) : BaseEvent()
