/*
 * Text helpers that convert full-width characters to half-width, format counts compactly, and
 * color the first occurrence of two names inside a string. highlightInto builds its spans through
 * buildHighlight and only then sets them on the TextView, and only when all four inputs are
 * non-null.
 */
package app.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import java.math.BigDecimal

object TextHighlighter {
    @JvmStatic
    fun toHalfWidth(input: String): String? {
        if (input.isNotEmpty()) {
            val c = input.toCharArray()
            var i = 0
            val length = c.size
            while (i < length) {
                // The ideographic space U+3000 (12288) becomes an ASCII space. Full-width
                // U+FF01..U+FF5E shift down by 0xFEE0 to ASCII 0x21..0x7E, so U+FF21 becomes "A".
                // All other characters are kept.
                if (c[i].code == 12288) c[i] = 0x20.toChar() else if (c[i].code in 0xFF01..0xFF5e) c[i] = (c[i].code - 0xFEE0).toChar()
                i++
            }
            return String(c)
        }
        return input
    }

    fun highlightInto(data: String?, leftName: String?, rightName: String?, textView: TextView?, hexColor: String) {
        if (data != null && textView != null && leftName != null && rightName != null) {
            val sb = buildHighlight(data, leftName, rightName, hexColor)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(sb, TextView.BufferType.SPANNABLE)
        }
    }

    // Below 1000 as is, below 100000 in thousands with one decimal, otherwise "10w+".
    fun count2k(count: Int): String {
        // Rounding is half-up to one decimal: 1250 gives 1.25, then "1.3k", and 99999 gives
        // "100.0k". Negative counts fall into the else branch and give "10w+".
        return when (count) {
            in 0..999 -> count.toString()
            in 1_000..99_999 -> BigDecimal(count * 1.0 / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat().toString() + "k"
            else -> "10w+"
        }
    }

    fun buildHighlight(data: String, leftName: String, rightName: String, hexColor: String): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        try {
            if (data.contains(leftName).not() && data.contains(rightName).not()) {
                sb.append(data)
            } else {
                sb.append(data)
                if (data.contains(leftName)) {
                    // The text before the first occurrence gives the span's start offset, so only
                    // that occurrence is colored. For example, "A vs B" with "B" yields the prefix
                    // "A vs " and a span from 5 to 6.
                    val separated = data.split(leftName).first()
                    sb.setSpan(ForegroundColorSpan(Color.parseColor(hexColor)), separated.length, separated.length + leftName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                if (data.contains(rightName)) {
                    val separated = data.split(rightName).first()
                    sb.setSpan(ForegroundColorSpan(Color.parseColor(hexColor)), separated.length, separated.length + rightName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
            // A malformed hexColor makes Color.parseColor throw. The text is then returned with
            // whatever spans were set before the failure.
            e.printStackTrace()
            if (sb.isEmpty()) sb.append(data)
        }
        return sb
    }
}
