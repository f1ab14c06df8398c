/*
 * Collects message content from the room view model and opens a thank-user dialog through the
 * navigator for each non-null value.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.dialog.PartyAnchorThankUserDialog
import kotlinx.coroutines.CoroutineScope
import navigation.DefaultNavigator

class ThankUserCoroutine(private val fragment: NorviTraFragment) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val roomViewModel = fragment.roomViewModel
    roomViewModel?.msgContentLive?.collect {
      if (it == null) return@collect
      // Each emission builds a fresh dialog instance, so repeated messages each produce their own
      // dialog.
      DefaultNavigator.showDialog(
        PartyAnchorThankUserDialog.newInstance(it)
      )
    }
  }
}
