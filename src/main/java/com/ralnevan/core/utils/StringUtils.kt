package com.ralnevan.core.utils

/**
 * Pads text with spaces, or cuts it, to exactly length characters, for aligned log columns.
 */
fun toFixed(text: String, length: Int): String {
    return if (text.length > length) text.substring(text.length - length) else text.padEnd(length)
}
