package com.zaldanor.evbero.party

/**
 * Passed as the quit dialog's action; the suggest flag it receives is not acted on.
 */
val ReminderConfirmCallback = object : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        onConfirm(p1)
    }

    fun onConfirm(suggest: Boolean) {
    }
}
