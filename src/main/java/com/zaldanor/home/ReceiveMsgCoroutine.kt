/*
 * Starts message sync and hands completion to FloatMsgDelayCallback, which may then show the push
 * as a float message.
 */
package com.zaldanor.home

import com.garsavo.event.EventPush
import app.im.handler.SyncMessageHelper

suspend fun receiveMsgCoroutine(fragment: MainFragment, push:EventPush){
    SyncMessageHelper.startSync(FloatMsgDelayCallback(fragment,push))
}
