package app.util

/**
 * Shorthand for ScreenUtils.dpToPx, so 16.dpToPx() works on any Number.
 */
fun Number.dpToPx() = ScreenUtils.dpToPx(this)
