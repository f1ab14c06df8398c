/*
 * Holds reward data: coin amounts, chat depth and preview fields, plus a nested rule type used by
 * both depth_award and award_rules.
 */
package com.garsavo.bean.net

import com.core.common.bean.BaseBean

/**
 * Every parameter has a default, so absent fields read as 0 or null.
 */
data class RewardBean(
    val con_id: String? = null,
    val award_coins: Int = 0,
    val chat_depth: Int = 0,
    val chat_preview: String? = null,
    val highlight_colour: String? = null,
    val preview_source: String? = null,
    val depth_award: RewardRuleBean? = null,
    val award_rules: List<RewardRuleBean>? = null,
    /** Coins of the private-call reward (RewardDialog). */
    val private_call_coins: Int = 0
) : BaseBean() {

    /**
     * Each rule carries an award count and type, a round range and three timestamps, all
     * defaulting to zero or null.
     */
    data class RewardRuleBean(
        val award_count: Int = 0,
        val award_type: String? = null,
        val min_round: Int = 0,
        val max_round: Int = 0,
        val refresh_at: Long = 0L,
        val start_at: Long = 0L,
        val end_at: Long = 0L,
        val show_count_down: Int = 0
    ) : BaseBean() {

    }
}
