/*
 * Carries a coin count, an optional live Rule and a nullable lead_match flag.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean
import com.quararo.iwee.live.data.Rule

/**
 * Every field has a default, so it can be built without arguments.
 */
data class LiveRule(
        var my_coin:Int = 0,
        var live_rule: Rule? = null,
        var lead_match:Boolean? = null
):BaseBean()
