/*
 * Routing injector registered as a FRAGMENT type that fills TextHintDialog's content and btntxt
 * from the Injector, using the String type tokens.
 */
package com.live.api.ui.invite

import androidx.annotation.Keep
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import route.RouteType

@Keep
class TextHintDialogInjection : TypedInjector<TextHintDialog>() {
    override fun getType(): RouteType =
        RouteType.FRAGMENT

    // Fills the dialog's arguments from the injector
    override fun inject(target: Any, injector: Injector) {
        // If target is not a TextHintDialog, as? yields null and both assignments below are
        // skipped.
        val fragment = target as? TextHintDialog
        // A field is assigned only when resolve returns non-null, so a missing argument leaves the
        // field as it was.
        injector.resolve(this, fragment, "content", ContentTypeToken().type, String::class, ParamType.AUTO)?.let {
            fragment?.content = it
        }
        injector.resolve(this, fragment, "btntxt", BtntxtTypeToken().type, String::class, ParamType.AUTO)?.let {
            fragment?.btntxt = it
        }
    }
}
