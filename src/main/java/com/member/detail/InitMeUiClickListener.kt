/*
 * On a click that passes the double-click filter, this creates a new base-info fragment and
 * navigates to it through the default navigator.
 */
package com.member.detail

import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.ui.baseinfo.BaseInfoFragment
import navigation.DefaultNavigator

class InitMeUiClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        DefaultNavigator.navigate(BaseInfoFragment.newInstance(), true)
    }
}
