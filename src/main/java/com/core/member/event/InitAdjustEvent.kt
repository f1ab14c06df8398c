package com.core.member.event

import com.core.common.event.BaseEvent

/**
 * Starts attribution with the user's EEA consent: isEeaUser "1"/"0" ("" when unknown), and the
 * ad-personalisation and ad-user-data consents ("1" granted, "0" refused).
 */
class InitAdjustEvent(
    val isEeaUser: String,
    val adPersonalization: String,
    val adUserData: String,
) : BaseEvent()
