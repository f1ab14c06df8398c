/*
 * Collects the room's error stream and closes the party room through the fragment for each
 * non-null (code, message) pair.
 */
package com.zaldanor.evbero.party

import kotlinx.coroutines.CoroutineScope

class ClosePartyCoroutine(private val fragment: NorviTraFragment) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val roomViewModel = fragment.roomViewModel
    // With no room view model, nothing is collected and invoke returns at once.
    roomViewModel?.roomErrorLive?.collect {
      if (it == null) return@collect
      val code = it.first
      val errorMsg = it.second
      fragment.closeEvbeRo(code, errorMsg, null)
    }
  }
}
