package com.quararo.config.bean

import java.io.Serializable

/**
 * The app's server configuration (members/v1/config/static and getcfg), cached by AppConfig:
 * polling intervals, where video pop-ups may not show, the FaceUnity bundles to download, texts
 * and feature switches.
 */
class AppConfiguration : Serializable {
    /** Seconds between two random-match requests. */
    @JvmField var video_match_interval_time: Int? = null
    var online_status_config: OnlineStatusConfig? = null
    var video_list_touch_user_setting: TouchUserSetting? = null
    /** Fragment tags (matched by substring) on which no video pop-up is shown. */
    var video_pop_page_limit: ArrayList<String>? = null
    /** Phone brands on which the web-view banner is off. */
    var filter_brand: ArrayList<String>? = null
    var face_bundle_config: FaceBundleConfig? = null
    var iwee_internationalization: Map<String, String>? = null
    /** "show" shows the unbind/register row in settings. */
    var iwee_show_unbind_register: String? = null

    fun getVideo_match_interval_time() = video_match_interval_time

    class OnlineStatusConfig : Serializable {
        /** Seconds between two anchor online-status refreshes of the video list. */
        var video_list_online_interval: Int? = null
    }

    class TouchUserSetting : Serializable {
        /** Last digits of member ids for which a card tap opens the profile instead of a call. */
        var suffix: ArrayList<Int>? = null
    }

    class FaceBundleConfig : Serializable {
        var resources: ArrayList<FaceBundleResource>? = null
    }

    class FaceBundleResource : Serializable {
        var name: String? = null
        var url: String? = null
        var is_download: Boolean = false
    }
}
