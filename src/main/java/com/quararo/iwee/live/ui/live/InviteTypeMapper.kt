/*
 * Maps an invite type code to a name string; null or any code other than 0, 1 or 2 gives
 * "female_pop".
 */
package com.quararo.iwee.live.ui.live

object InviteTypeMapper {
    fun getTypeName(type: Int?): String {
        return when (type) {
            0 -> "msg_invite"
            1 -> "personal_invite"
            2 -> "random_match"
            else -> "female_pop"
        }
    }
}
