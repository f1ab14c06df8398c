/*
 * Declares an event data class with a nullable number and two flags defaulting to false.
 */
package com.core.common.event.login

import com.core.common.event.BaseEvent

data class EventJPush(var securityNum: String?, var isLogin:Boolean = false, var isAutoLogin: Boolean = false) : BaseEvent()
