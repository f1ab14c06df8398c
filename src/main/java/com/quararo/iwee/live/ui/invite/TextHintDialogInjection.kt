/*
 * Copies the "content" and "btntxt" parameters into a TextHintDialog for the router, declared as a
 * fragment route.
 */
package com.quararo.iwee.live.ui.invite

import androidx.annotation.Keep
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType

@Keep
class TextHintDialogInjection : TypedInjector<TextHintDialog>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A non-dialog target gives a null caller and skips every assignment; only non-null
        // results are written, so a missing parameter keeps the field's value.
        val caller = target as? TextHintDialog
        val content_type = object : TypeToken<String>() {}.getType()
        (injector.get(this, caller, "content", content_type, String::class, ParamType.AUTO) as String?)
            ?.let { caller?.content = it }

        val btntxt_type = object : TypeToken<String>() {}.getType()
        (injector.get(this, caller, "btntxt", btntxt_type, String::class, ParamType.AUTO) as String?)
            ?.let { caller?.btntxt = it }

    }
}
