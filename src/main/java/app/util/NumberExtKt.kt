package app.util

/**
 * Shorthand for ScreenUtils.dpToPx, so 16.dpToPx() works on any Number.
 */
fun Number.dpToPx() = ScreenUtils.dpToPx(this)

/** The same as a plain function: dpToPx(16). */
@JvmName("dpToPxOf")
fun dpToPx(dpValue: Number) = ScreenUtils.dpToPx(dpValue)

fun Number.dp2px() = ScreenUtils.dpToPx(this)
