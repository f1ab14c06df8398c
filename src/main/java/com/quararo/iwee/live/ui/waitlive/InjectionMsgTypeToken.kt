/*
 * Captures the IMCustomMsg type used to resolve the msg argument.
 */
package com.quararo.iwee.live.ui.waitlive

import com.google.gson.reflect.TypeToken
import com.garsavo.bean.IMCustomMsg

class InjectionMsgTypeToken : TypeToken<IMCustomMsg>()
