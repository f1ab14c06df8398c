/*
 * Describes one media item as a data class: file_type starts at 0, both flags start false, every
 * other field starts null.
 */
package com.quararo.moment.data

import android.net.Uri

import com.core.common.bean.BaseBean

data class MomentMediaBean(
    var file_type: Int = 0,
    var file_path: String? = null,
    var uri: Uri? = null,
    var pic_url: String? = null,
    var video_url: String? = null,
    var hasUpload: Boolean = false,
    var isSelected: Boolean = false,
    val width: Int? = null,
    val height: Int? = null
) : BaseBean()
