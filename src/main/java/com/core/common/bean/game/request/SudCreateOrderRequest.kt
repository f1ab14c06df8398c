package com.core.common.bean.game.request

import com.core.common.bean.BaseBean

// {"cmd":"string","fromUid":"string","toUid":"string","payload":"string","value":0,"mg_id":"string","live_id":"string"}
data class SudCreateOrderRequest(
    val cmd: String? = null,
    val fromUid: String? = null,
    val toUid: String? = null,
    val payload: String? = null,
    val value: Long = 0L,
    val mg_id: String? = null,
    val live_id: String? = null,
    val room_id: String? = null
) : BaseBean()
