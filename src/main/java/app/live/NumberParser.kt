/*
 * Pulls an Int out of mixed text by keeping digits and minus signs, returning null when nothing
 * usable remains.
 */
package app.live

import android.text.TextUtils

object NumberParser {
    @JvmStatic
    fun parseIntOrNull(rawValue: String?, usableNumber: Boolean = true): Int? {
        if (TextUtils.isEmpty(rawValue)) {
            return null
        }

        val builder = StringBuilder()
        for (ch in rawValue!!) {
            // With usableNumber true, every non-digit is skipped ('12a3' gives 123); with false,
            // the loop stops at it ('12a3' gives 12). Stray minus signs such as '1-2', or
            // overflow, fail toInt and give null.
            if (ch in '0'..'9' || ch == '-') {
                builder.append(ch)
            } else if (!usableNumber) {
                break
            }
        }

        val numberStr = builder.toString()
        if (TextUtils.isEmpty(numberStr)) {
            return null
        }

        return try {
            numberStr.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }
}
