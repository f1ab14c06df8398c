/*
 * Log severities ordered by their numbers; compare puts null before any level and otherwise
 * compares the values.
 */
package logging

import java.util.Comparator

enum class LogLevel(val value: Int): Comparator<LogLevel> {
    TRACE(0),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6);

    override fun compare(a: LogLevel?, b: LogLevel?): Int {
        return when {
            a == null && b == null -> 0
            a == null -> -1
            b == null -> 1
            else -> (a.value.compareTo(b.value))
        }
    }
}
