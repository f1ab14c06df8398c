/*
 * Reads a LoginBean named "loginBean" through the Injector with automatic parameter type and
 * stores it in mLoginBean of a MomentPublishFragment, for fragment routes.
 */
package com.quararo.moment.fragment

import androidx.annotation.Keep
import com.core.common.bean.login.LoginBean
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType

@Keep
class MomentPublishFragmentInjection : TypedInjector<MomentPublishFragment>() {
    override fun getType() = RouteType.FRAGMENT
    override fun inject(target: Any, injector: Injector ) {
        val real = target as? MomentPublishFragment
        // The let block runs only for a non-null LoginBean, and the assignment only when the
        // target really is a MomentPublishFragment.
        injector.get<LoginBean?>(this, real,"loginBean", object : TypeToken<LoginBean>(){}.type, LoginBean::class, ParamType.AUTO)?.let {
            real?.mLoginBean = it
            Unit
        }
    }
}
