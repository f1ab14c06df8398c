/*
 * On a click that passes the double-click filter, this calls either unfollow or follow. The shared
 * BooleanRef is read at click time, so updates made to it after construction choose which call
 * runs.
 */
package com.member.detail

import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener
import kotlin.jvm.internal.Ref.BooleanRef

class FollowClickListener(
    private val isFollow: BooleanRef,
    private val fragment: MemberDetailFragment
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        if (isFollow.element) {
            fragment.mViewModel?.unfollow()
        } else {
            fragment.mViewModel?.follow()
        }
    }
}
