/*
 * Exposes ApmService's logger at top level for Kotlin and Java callers.
 */
@file:JvmName("ApmServiceKt")

package com.ralnevan.core

import app.log.Logger

val logger: Logger get() = ApmService.logger

/**
 * The JvmName avoids clashing with the property's generated getLogger getter.
 */
@JvmName("loggerFn") fun getLogger() = logger
