/*
 * Gson TypeToken capturing IMCustomMsg, passed as the Type for msg injection.
 */
package com.live.api.ui.waitlive

import com.garsavo.bean.IMCustomMsg
import com.google.gson.reflect.TypeToken

internal class MsgTypeToken : TypeToken<IMCustomMsg>() {
}
