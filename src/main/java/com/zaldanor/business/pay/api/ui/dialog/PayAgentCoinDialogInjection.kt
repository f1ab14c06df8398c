/*
 * Supplies PayAgentCoinDialog's seller list from the "agent_user_list" route parameter when the
 * router injects a fragment. A Gson TypeToken carries the generic List<CommonMemberBean> type to
 * the injector so the parameter can be read as that list.
 */
package com.zaldanor.business.pay.api.ui.dialog

import androidx.annotation.Keep
import com.core.common.bean.member.response.CommonMemberBean
import injector.Injector
import app.injection.TypedInjector
import com.google.gson.reflect.TypeToken
import app.param.ParamType
import route.RouteType

@Keep
class PayAgentCoinDialogInjection : TypedInjector<PayAgentCoinDialog>() {
    /**
     * Marks the target of this injector as a fragment route.
     */
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val dialog = target as? PayAgentCoinDialog
        val listType = object : TypeToken<List<CommonMemberBean>>() {}
        val list = injector.get(
            this,
            dialog, "agent_user_list", listType.type, MutableList::class, ParamType.AUTO
        ) as List<CommonMemberBean>?
        if (list != null && dialog != null) {
            dialog.list = list
        }
    }


}
