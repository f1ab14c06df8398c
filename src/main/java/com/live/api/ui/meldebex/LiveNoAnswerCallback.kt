/*
 * Callback for the request cancel sent on timeout. On success it clears the stored call id, shows
 * the no-answer toast and clears the saved floating position.
 */
package com.live.api.ui.meldebex

import com.live.api.R

import com.core.common.utils.ToastUtils

import appstate.AppStateManager

import floating.FloatPositionStore

object LiveNoAnswerCallback : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, result: Any?) {
        if (success) {
            AppStateManager.setCallId("")
            ToastUtils.showRes(R.string.live_no_answer)
            FloatPositionStore.clear()
        }
    }
}
