/*
 * Fills BuyCoinResultFragment.product from route parameters by asking the injector for a "product"
 * value typed as Product. Only a non-null result is assigned. A target of another type makes host
 * null, so nothing is set.
 */
package com.zaldanor.business.pay.api.ui.coin

import androidx.annotation.Keep
import com.zaldanor.business.pay.api.bean.Product
import route.RouteType as InjectType
import app.injection.TypedInjector as BaseInjection
import injector.Injector
import app.param.ParamType as LookupMode

@Keep
class BuyCoinResultFragmentInjection : BaseInjection<BuyCoinResultFragment>() {
    override fun getType(): InjectType = InjectType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        val host = target as? BuyCoinResultFragment
        (injector.getVariable(this, host, "product", object : com.google.gson.reflect.TypeToken<Product>() {}.type, Product::class, LookupMode.AUTO) as Product?)?.let {
            host?.product = it
        }
    }
}
