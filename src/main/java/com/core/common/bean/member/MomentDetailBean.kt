/*
 * Holds one moment: its text, an optional video or picture list, and nullable like and comment
 * counts that stay mutable.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

data class MomentDetailBean(
    var moment_id: Int = 0, //内容id
    val moment_content: String? = null,
    val moment_video: MediaBean?=null,
    val moment_picture_list: ArrayList<MediaBean>? = null,
    var liked_count: Int?=null,
    var comment_count: Int?=null,
    val title: String? = null,
    val content: String? = null,
    val image_url: String? = null,
    val guide_text: String? = null,
    val scene_type: String? = null,
    var sex: Int = 0,
) : BaseBean() {

    /**
     * One video or picture entry: a nullable url and an Int type that defaults to 0.
     */
    data class MediaBean(
        val url: String? = null,
        var type: Int = 0,
    ) : BaseBean()


}
