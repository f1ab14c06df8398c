package com.zaldanor.evbero.cp

/**
 * A no-op callback handed to the countdown confirm dialog.
 */
val DismissCallback: (Boolean) -> Unit = { _ -> }
