/*
 * Data holder for an authorization response in which every field has a null or false default; only
 * video_match_in_video_list can be changed after construction.
 */
package com.base.network.legacy.auth.bean

import androidx.annotation.Keep

@Keep
data class AuthorizationBean(
    val token: String? = null,
    val show_tab_list: List<String>? = null,
    val landing_page: String? = null,
    val recommended_tag: String? = null,
    var video_match_in_video_list: Boolean = false,
    val s_a: String? = null,
    val ab: AbBean? = null,
    val zy_im_config: String? = null,
    val zy_token: String? = null,
    val zy_im_open: Boolean? = false
) {

    /**
     * Nested group read through the ab field, where each property is a nullable string defaulting
     * to null.
     */
    @Keep
    data class AbBean(
        val message_style_ab: String? = null,
        val pay_style_ab: String? = null,
        val match_button_ab: String? = null,
        val moment_button_ab: String? = null,
        val coin_center_ab: String? = null
    )
}
