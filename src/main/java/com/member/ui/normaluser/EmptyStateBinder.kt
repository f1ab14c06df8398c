/*
 * Configures the empty-state view for PropsFragment by setting the shared empty icon and picking
 * the message from the fragment's props type. The avatar type gets the frames text, and every
 * other type gets the entrance text.
 */
package com.member.ui.normaluser

import com.core.common.utils.AppContextHolder
import res.R
import stateview.EmptyStateView

class EmptyStateBinder(val fragment:PropsFragment) :
    (EmptyStateView) -> Unit {
    override fun invoke(emptyState: EmptyStateView) {
        emptyState.setIcon(R.drawable.empty_state_icon)
        with(emptyState) {
            if (fragment.mPropsType == PropsFragment.BACKPACK_TYPE_AVATAR) {
                setMessage(AppContextHolder.getAppContext().getString(R.string.common_no_frames_props))
            } else {
                setMessage(AppContextHolder.getAppContext().getString(R.string.common_no_entrance_props))
            }
        }
    }
}
