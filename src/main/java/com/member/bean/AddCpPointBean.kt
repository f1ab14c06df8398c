/*
 * Holds nullable title, cnTitle, mode and room id fields, each defaulting to null.
 */
package com.member.bean

import com.core.common.bean.BaseBean

class AddCpPointBean(val title: String? = null,
                     val cnTitle: String? = null,
                     val mode: Int? = null,
                     val room_live_id: Int? = null,
                     val room_owner_id: Int? = null) : BaseBean()
