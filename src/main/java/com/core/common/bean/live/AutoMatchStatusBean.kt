package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * The anchor's auto-match switch (members/v1/match_switch/list): 1 is on.
 */
class AutoMatchStatusBean : BaseBean() {
    var match_switch: Int? = null
}
