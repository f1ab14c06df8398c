package com.zaldanor.business.pay.api.ui.dialog

import androidx.annotation.Keep
import com.core.common.bean.member.response.CommonMemberBean
import di.Injector
import app.injection.TypedInjector
import json.TypeToken
import app.param.ParamType
import routing.RouteType

@Keep
class PayAgentCoinDialogInjection : TypedInjector<PayAgentCoinDialog>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A target of another type becomes null, and then injection does nothing.
        val dialog = target as? PayAgentCoinDialog
        val listType = object : TypeToken<List<CommonMemberBean>>() {}
        val list = injector.get<List<CommonMemberBean>>(
            this,
            dialog, "agent_user_list", listType.type, MutableList::class, ParamType.AUTO
        )
        // If the injected value is null, any list already set on the dialog stays as it was.
        if (list != null && dialog != null) {
            dialog.list = list
        }
    }


}
