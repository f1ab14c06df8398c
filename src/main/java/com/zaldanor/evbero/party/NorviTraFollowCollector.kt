/*
 * Reacts to follow results from a flow. A status of 201 shows a success toast and marks the
 * member's id as followed in the top view. Null values and any other status do nothing.
 */
package com.zaldanor.evbero.party

import com.core.common.bean.member.Member
import com.core.common.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector
import app.resource.StringRes

class NorviTraFollowCollector(
    private val fragment: NorviTraFragment,
) : FlowCollector<Pair<Member, Int>?> {

    override suspend fun emit(value: Pair<Member, Int>?) {
        handleFollowResult(value)
    }

    private fun handleFollowResult(it: Pair<Member, Int>?) {
        val pair = it ?: return
        val status = pair.second
        // 201: the member is now followed
        if (status == 201) {
            ToastUtils.showResToastDefault(StringRes.followSuccess)
            fragment.mBinding?.topView?.refreshFollow(true, pair.first.id)
        }
    }
}
