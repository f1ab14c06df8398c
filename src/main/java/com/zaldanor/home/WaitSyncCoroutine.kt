package com.zaldanor.home

import app.im.handler.SyncMessageHelper

/** Starts the message sync; [MainFragment.syncEnd] is set once it ends. */
suspend fun MainFragment.waitSyncCoroutine() {
    // Starts the sync; the sync end callback sets the flag when it completes.
    SyncMessageHelper.startSync(SyncEndCallback(this))
}
