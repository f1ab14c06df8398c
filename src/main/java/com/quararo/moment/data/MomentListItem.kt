/*
 * Models one moment as a data class; every field but hasExpand is nullable, and the counts, flags,
 * last_id and status are var, so they can be changed in place after construction.
 */
package com.quararo.moment.data

import com.core.common.bean.BaseBean
import com.core.common.bean.commom.CommentListItem
import com.quararo.iwee.live.data.ChatInfo
import com.core.common.bean.member.Member

import java.util.ArrayList

/**
 * hasExpand is never null and starts false; is_over is nullable but defaults to false rather than
 * null.
 */
data class MomentListItem(
    val moment_id: Int? = null,
    val member_info: Member? = null,
    val moment_content: String? = null,
    val moment_created_at: Long? = null,
    val moment_video: MediaBean? = null,
    val moment_picture_list: ArrayList<MediaBean>? = null,
    var comment_count: Int? = null,
    var liked_count: Int? = null,
    var is_liked: Boolean? = null,
    val comment_items: ArrayList<CommentListItem>? = null,
    var is_follow: Boolean? = null,
    var hasExpand: Boolean = false,
    var last_id: String? = null,
    var is_over: Boolean? = false,
    var status: Int? = null,
    val chat_info: ChatInfo? = null
) : BaseBean() {
    /**
     * Shared shape for moment_video and each moment_picture_list entry; all four fields may be
     * null.
     */
    data class MediaBean(
        val url: String? = null,
        val first_frame: String? = null,
        val width: Int? = null,
        val height: Int? = null,
    ) : BaseBean()
}
