package com.core.common.bean.live

import t9.BaseBean

/**
 * Holds one rule text twice, as zh and as local, both required and non-null.
 */
data class LiveRuleItem(val zh: String, val local: String) : BaseBean()
