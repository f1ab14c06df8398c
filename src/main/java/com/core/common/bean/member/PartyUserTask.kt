/*
 * Pairs the party-room tasks with the daily sign-in rewards; either list may be null.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * The member's party-room tasks.
 */
class PartyUserTask : BaseBean() {
    var task_list: List<PartyUserTaskInfo>? = null
    var daily_sign_awards: List<SignDataItem>? = null
}
