package com.member.detail

import android.view.View
import br.Router
import com.core.common.listeners.NoDoubleClickListener

class PublishClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // The moment publish page opens by route path.
        Router.navigate("/moment/publish")
    }
}
