package com.live.api.ui.invite

import androidx.annotation.Keep
import app.injection.TypedInjector as BaseInjection
import injector.Injector
import app.param.ParamType as InjectMode
import route.RouteType as InjectionType

@Keep
class TextHintDialogInjection : BaseInjection<TextHintDialog>() {
    override fun getType(): InjectionType =
        InjectionType.FRAGMENT

    // Fills the dialog's arguments from the injector
    override fun inject(target: Any, injector: Injector) {
        // Each value is assigned only when the injector resolves a non-null result, so existing
        // field values stay otherwise.
        val fragment = target as? TextHintDialog
        // The "content" key must match the argument name used when routing to this dialog.
        injector.resolve(this, fragment, "content", ContentTypeToken().type, String::class, InjectMode.AUTO)?.let {
            fragment?.content = it
        }
        injector.resolve(this, fragment, "btntxt", BtntxtTypeToken().type, String::class, InjectMode.AUTO)?.let {
            fragment?.btntxt = it
        }
    }
}
