package com.core.common.utils

import app.log.LogHub

/** True in a debuggable (development) build: uploads then go under the "-dev" prefixes. */
val isDev: Boolean get() = LogHub.isDebuggable
