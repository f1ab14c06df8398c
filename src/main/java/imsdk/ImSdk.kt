package imsdk

import android.content.Context
import app.im.ZyIm

/** The IM SDK's entry as the app module starts it: its settings go to ZyIm, the app's IM client. */
object ImSdk {
    class Config(var appId: String? = null, var debug: Boolean = false)

    /** The user the IM SDK reports for; set once the user is known. */
    var userId: String? = null
        private set

    fun init(context: Context, init: Config.() -> Unit) {
        val config = Config().apply(init)
        ZyIm.initialize(context, ZyIm.ImConfig(isDebug = config.debug, codeTag = config.appId))
    }

    fun setUserId(uid: String) {
        userId = uid
    }
}
