/*
 * Data holder for login and registration settings: sign-in switches, required-field rules per
 * gender, an EEA/DMA flag pair, and option lists for purpose, education, profession and interest.
 * Types nest from DeviceAuthSwitchBean to PurposeBean to InterestItem, and every constructor
 * parameter has a default, so any field can be omitted.
 */
package com.core.common.bean.login

import com.core.common.bean.BaseBean
import java.util.ArrayList

/**
 * The switch fields are nullable Strings rather than Booleans, and only google_auth_hidden_others
 * starts as "on". auto_device_seconds defaults to 0.
 */
data class DeviceAuthSwitchBean(
    val auto_device_seconds: Int = 0,
    val device_auth_switch: String? = null,
    val google_auth_hidden_others: String? = "on", // google 登录弹窗中是否展示其他登录方式的开关
    val facebook_auth_switch: String? = null,
    val fakebook_auth_switch: String? = null,
    val male_register_switch: RegisterSwitchBean? = null,
    val female_register_switch: RegisterSwitchBean? = null,
    val eea_dma: EeaDmaBean? = null,
    val purpose_option: ArrayList<PurposeBean>? = null,
    val register_reward_tips: String? = null, // 注册奖励文案 提示
    val is_guide_remaing_items: Boolean? = false, //新手引导页面是否需要展示额外的三个信息（学历，职业，兴趣）
    val educations: ArrayList<PurposeBean>? = null,
    val professions: ArrayList<PurposeBean>? = null,
    val interests: ArrayList<PurposeBean>? = null,
) : BaseBean() {
    /**
     * Each required flag is a nullable Boolean that defaults to false.
     */
    data class RegisterSwitchBean(
        val avatar_is_required: Boolean? = false,
        val nickname_is_required: Boolean? = false,
        val birthday_is_required: Boolean? = false,
        val purpose_is_required: Boolean? = false,
        val gender_is_required: Boolean? = false,
        val moment_is_required: Boolean? = false,
    ) : BaseBean()

    data class EeaDmaBean(
        val show_alert: Boolean? = false,
        val is_eea_user: Boolean? = false,
    ) : BaseBean()

    /**
     * PurposeBean is shared by purpose_option, educations, professions and interests. Only default
     * is a var, so it can change after construction.
     */
    data class PurposeBean(
        val zh_lang: String? = null,
        val local_lang: String? = null,
        val icon_url: String? = null,
        val items: ArrayList<InterestItem>? = null,
        var default: Boolean = false,
    ) : BaseBean()

    /**
     * InterestItem entries live inside PurposeBean.items, and their default flag is mutable in the
     * same way.
     */
    data class InterestItem(
        val zh_lang: String? = null,
        val local_lang: String? = null,
        val category: String? = null,
        var default: Boolean = false,
    ) : BaseBean()
}
