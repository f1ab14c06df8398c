/*
 * Holds a list of recommended members, each with ids, avatar and nickname plus a mutable
 * isSelected flag that starts true.
 */
package com.zaldanor.bean

import com.core.common.bean.BaseBean

data class FemaleRecommendBean(
    val items: List<Recommend>? = null
) : BaseBean() {
    data class Recommend(
        val member_id: String? = null,
        val id: String? = null,
        val avatar: String? = null,
        val nickname: String? = null,
        var isSelected: Boolean = true
    ) : BaseBean()
}
