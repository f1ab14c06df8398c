/*
 * Formats counts for display and collapses repeated whitespace in text.
 */
package app.live

import java.math.BigDecimal
import app.log.SharedLogger

object StringFormatter {
    fun formatCount(count: Int): String {
        return when {
            count in 0..999 -> {
                count.toString()
            }
            count in 1000..99999 -> {
                // Keeps one decimal, rounded half up: 1250 gives '1.3k', 1000 gives '1.0k', and
                // 99999 gives '100.0k'.
                BigDecimal.valueOf(count * 1.0 / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat().toString() + "k"
            }
            else -> {
                "10w+"
            }
        }
    }

    fun removeWhitespace(text: String?): String {
        val trimmed = text?.let { it.trim() }.orEmpty()
        SharedLogger.debug("StringUtils", "finishBtn :: click :: text = #$trimmed#")
        val result = StringBuilder()
        for (ch in trimmed) {
            // Only runs of the same character collapse: 'a  b' becomes 'a b', but 'a \n b' keeps
            // all three. result is never empty here because trim removed any leading whitespace.
            if ((ch == ' ' || ch == '\n' || ch == '\t') && result.last() == ch) {
                continue
            }
            result.append(ch)
        }
        return result.toString()
    }
}
