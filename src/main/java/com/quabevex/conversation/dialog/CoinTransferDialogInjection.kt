/*
 * Copies route parameters into a CoinTransferDialog. Each of "target_url", "target_name" and
 * "target_uid" is requested from the Injector as a String with ParamType.AUTO. A null result
 * leaves the matching field unchanged, and a target that is not a CoinTransferDialog gets nothing
 * assigned.
 */
package com.quabevex.conversation.dialog

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import injector.Injector
import app.injection.TypedInjector
import java.lang.reflect.Type
import app.param.ParamType
import route.RouteType

@Keep
class CoinTransferDialogInjection : TypedInjector<CoinTransferDialog>() {

    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // The safe cast yields null for any other target type, and the later that?.apply calls
        // then do nothing.
        val that = target as? CoinTransferDialog
        val type0: Type = object : TypeToken<String>() {}.type
        val result0 = injector.get(this, that, "target_url", type0, String::class, ParamType.AUTO)
        if (null != result0) {
            that?.apply { this.targetUrl = result0 as String }
        }
        val type1: Type = object : TypeToken<String>() {}.type
        val result1 = injector.get(this, that, "target_name", type1, String::class, ParamType.AUTO)
        if (null != result1) {
            that?.apply { this.targetName = result1 as String }
        }
        val type2: Type = object : TypeToken<String>() {}.type
        val result2 = injector.get(this, that, "target_uid", type2, String::class, ParamType.AUTO)
        if (null != result2) {
            that?.apply { this.targetUid = result2 as String }
        }
    }
}
