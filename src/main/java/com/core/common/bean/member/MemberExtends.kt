/*
 * Immutable bean of extra member data: moment images, a say-hi flag and a new flag, all null by
 * default.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class MemberExtends(
    val moment_img_list: List<MomentImage>? = null,
    val has_say_hi: Boolean? = null,
    val is_new: Boolean? = null,
) : BaseBean() {
    data class MomentImage(
        val moment_id: Int? = null,
        val moment_url: String? = null
    ) : BaseBean()
}
