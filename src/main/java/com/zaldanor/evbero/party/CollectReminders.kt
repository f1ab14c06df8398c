/*
 * Collects the room view model's tips flow into ReminderCollector, suspending while it runs.
 */
package com.zaldanor.evbero.party

/**
 * 提示消息
 */
internal suspend fun NorviTraFragment.collectReminders() {
    roomViewModel?.tipsFlow?.collect(ReminderCollector(this@collectReminders))
}
