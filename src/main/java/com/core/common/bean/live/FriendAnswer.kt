/*
 * Immutable pairing of a conversation id with an integer status.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class FriendAnswer(
    val conversation_id:String,
    val status:Int,
): BaseBean()
