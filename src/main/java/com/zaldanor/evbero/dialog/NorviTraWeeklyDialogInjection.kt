/*
 * Resolves a "room_id" String through the injector and copies it onto a NorviTraWeeklyDialog's
 * roomId, declaring itself a fragment route.
 */
package com.zaldanor.evbero.dialog

import androidx.annotation.Keep
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType

@Keep
class NorviTraWeeklyDialogInjection : TypedInjector<NorviTraWeeklyDialog>() {
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        val dialog = target as? NorviTraWeeklyDialog
        injector.get(this, dialog, "room_id", object : TypeToken<String>() {}.type, String::class, ParamType.AUTO)?.let {
            // Nothing is assigned if the target isn't that dialog or no value returns.
            if (dialog != null) dialog.roomId = it
        }
    }
}
