package com.member.detail

import android.view.View
import router.Router
import com.core.uikit.emoji.utils.NoDoubleClickListener

class PublishClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // The moment publish page opens by route path.
        Router.navigate("/moment/publish")
    }
}
