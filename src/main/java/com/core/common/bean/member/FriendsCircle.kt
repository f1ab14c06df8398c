package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * A member's album: the pictures shown on the profile.
 */
data class FriendsCircle(var pictures: ArrayList<Picture>? = null) : BaseBean()
