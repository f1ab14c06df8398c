/*
 * Reacts to follow results from the member view model. Only a non-null pair whose code is 201
 * shows the success toast and refreshes the top view's follow state for that member. Any other
 * code is ignored.
 */
package com.zaldanor.evbero.cp

import com.core.common.bean.member.Member
import com.core.common.utils.ToastUtils
import app.resource.StringRes
import kotlinx.coroutines.flow.FlowCollector

/**
 * 关注结果收集器（201: 关注成功）
 */
class FollowResultCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<Pair<Member, Int>?> {
    override suspend fun emit(value: Pair<Member, Int>?) {
        onFollowResult(value)
    }
    
    suspend fun onFollowResult(pair: Pair<Member, Int>?) {
        if (pair != null && pair.second == 201) {
            ToastUtils.showResToast(StringRes.followSuccess)
            // A member with a null id is refreshed with an empty-string id.
            fragment.mBinding?.topView?.refreshFollow(true, pair.first.id ?: "")
        }
    }
}
