/*
 * Registers two login and registration dialog routes on a fresh ModuleMeta, with no injection
 * entries and no consumers.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.quararo.login.register.view.dialog.BirthdaySelectDialog
import com.quararo.login.register.view.dialog.NicknameDialog
import route.RouteType
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class LoginApiModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    meta.priority = -1

    meta.routes.put("/login/nickname",
        RouteDestination("/login/nickname", RouteType.FRAGMENT, NicknameDialog::class.java))
    // Both dialogs are typed RouteType.FRAGMENT, and the map key and the destination path must
    // stay identical strings.
    meta.routes.put("/register/birthday/selector",
        RouteDestination("/register/birthday/selector", RouteType.FRAGMENT,
        BirthdaySelectDialog::class.java))
    return meta
  }
}
