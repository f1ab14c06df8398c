/*
 * Pairs a reward image with the next time box; both are optional.
 */
package com.core.common.bean.anchor

import com.core.common.bean.BaseBean

data class AnchorTimeBoxReward(
    var reward_img: String? = null,
    var next_reward: AnchorTimeBox? = null,
) : BaseBean()
