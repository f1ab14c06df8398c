/*
 * Reads the "moment_id" value through the Injector as an Int with automatic parameter type and
 * stores it in momentId of a MomentDetailFragment, for fragment routes.
 */
package com.quararo.moment.fragment

import androidx.annotation.Keep
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType

@Keep
class MomentDetailFragmentInjection : TypedInjector<MomentDetailFragment>() {
    override fun getType() = RouteType.FRAGMENT
    override fun inject(target: Any, injector: Injector ) {
        val real = target as? MomentDetailFragment
        // A null result skips the assignment and leaves momentId as it was; a target of another
        // type makes real null, so nothing is stored.
        injector.get<Int?>(this, real,"moment_id", object : TypeToken<Int>(){}.type, Int::class, ParamType.AUTO)?.let {
            real?.momentId = it
            Unit
        }
    }
}
