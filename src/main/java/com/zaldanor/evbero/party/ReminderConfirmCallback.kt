/*
 * Dialog callback passed by ReminderCollector; invoking it forwards its Boolean argument to
 * onConfirm.
 */
package com.zaldanor.evbero.party

val ReminderConfirmCallback = object : Function1<Boolean, Unit> {
    override fun invoke(suggest: Boolean) {
        onConfirm(suggest)
    }

    fun onConfirm(suggest: Boolean) {
    }
}
