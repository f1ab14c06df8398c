/*
 * Holds one video list entry as a data class. Every constructor property is nullable and defaults
 * to null, except age, which defaults to 0, so an instance can be built from any subset of fields.
 * The pictures property nests VideoListPicBean entries.
 */
package com.quararo.iwee.live.data

import com.core.common.bean.BaseBean
import com.core.common.bean.member.LevelIntimacy
import com.core.common.bean.member.PartyInfo

/**
 * Being a data class, its equals, hashCode and copy cover all these properties. The var ones, such
 * as status, price, countdown and video_file, can change after construction, which alters equality
 * and hashCode.
 */
data class VideoListItem(val avatar: String? = null,
                         val nickname: String? = null,
                         val member_id: String? = null,
                         val member_uid: String? = null,
                         val nation_name: String? = null,
                         val nation_flag: String? = null,
                         val nation: String? = null,
                         var status: Int? = null,
                         var price: Int? = null,
                         val tag_type: String? = null,
                         val age: Int? = 0,
                         val wealth_level: LevelIntimacy? = null,
                         var free: Int? = null,
                         val system_language: String? = null,
                         var ticket_price: Int? = null,
                         val video_type: String? = null,
                         val target_distance_str: String? = null,
                         var item_type: String? = null,
                         var party_info: PartyInfo? = null,
                         val pictures: ArrayList<VideoListPicBean>? = null,
                         var countdown: Int? = null,
                         var show_live: Int? = null,
                         val video_url: String? = null,
                         var video_file: String? = null): BaseBean()
