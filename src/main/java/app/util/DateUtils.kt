/*
 * Converts dates, epoch milliseconds and durations into display strings, and seconds back into
 * Date values. Every method builds its own SimpleDateFormat or Calendar, so no formatter state is
 * shared between calls. formatDate is the base helper that isToday, today and millisToDateStr
 * reuse. Unless a UTC zone is set explicitly, every pattern uses the device's default time zone.
 * millisToDateStr pads a short timestamp, splits the formatted text into six fields and keeps each
 * field according to the level and separator type.
 */
package app.util

import android.annotation.SuppressLint
import app.log.SharedLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import text.isNullLiteral

/**
 * 描述 时间格式转换类
 */
@SuppressLint("SimpleDateFormat")
object DateUtils {

    /**
     * Log tag that millisToDateStr passes to SharedLogger.
     */
    @JvmField
    val TAG = DateUtils::class.java.simpleName

    /**
     * 获取时间为pattern格式的字符串
     */
    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String {
        // The result is an empty string for a null date, for a rejected pattern, or when
        // formatting throws, so callers can't tell these cases apart.
        var t = ""
        if (date != null) {
            try {
                // Locale.ENGLISH keeps month names and digits the same whatever the device locale
                // is, but the default time zone still applies.
                val simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
                t = simpleDateFormat.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return t
    }

    /**
     * 获取时间为pattern格式的字符串
     */
    @JvmStatic
    fun formatDateUtc(date: Date?, pattern: String): String {
        var t = ""
        if (date != null) {
            try {
                val simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
                // With UTC the output no longer depends on the device zone, e.g. epoch 0 always
                // formats as 1970-01-01 00:00.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                t = simpleDateFormat.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return t
    }

    /**
     * 获取当前时期的字符串，格式为： yyyy-MM-dd HH:mm:ss
     */
    @JvmStatic
    fun now(): String {
        // Unlike formatDate, this uses the default locale as well as the default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    /**
     * 判断今天是否是today，也就是比较年月日是否对应
     */
    @JvmStatic
    fun isToday(today: String): Boolean {
        try {
            // The argument must be exact yyyy-MM-dd text with zero-padded month and day, so a
            // single-digit month without its zero never matches.
            return formatDate(Date(), "yyyy-MM-dd") == today
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 判断今天是否是aToday，也就是比较年月日是否对应
     */
    @JvmStatic
    fun isToday(aToday: Date?): Boolean {
        try {
            // A null date formats to an empty string and so compares false; both sides are read in
            // the default zone.
            return formatDate(aToday, "yyyy-MM-dd") == formatDate(Date(), "yyyy-MM-dd")
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 获取今天的字符串
     */
    @JvmStatic
    fun today(): String {
        return formatDate(Date(), "yyyy-MM-dd")
    }

    @JvmStatic
    fun formatSeconds(timeMs: Long): String {
        // Adding 0.5 before truncating rounds to the nearest second, e.g. 1500 ms gives 2 and 1499
        // ms gives 1.
        var second = (timeMs / 1000.0 + 0.5).toInt()
        val hour = second / 3600
        // Hours are not capped at 24, e.g. 3,725,000 ms is 3725 s, which splits into 1 h, 2 min
        // and 5 s and gives 01:02:05.
        val minute = (second - hour * 3600) / 60
        second = second - hour * 3600 - minute * 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
    }

    @JvmStatic
    fun millisToDateStr(timeMillis: Long, strLevel: Int, strType: Int): String {
        val currMillis = System.currentTimeMillis()
        SharedLogger.warn(TAG, "millisToDateStr :: currMillis = $currMillis, millis = $timeMillis")
        var millis = timeMillis
        // Zero stands for the current time.
        if (millis == 0L) {
            millis = currMillis
        } else {
            // 位数不足时补齐到当前时间戳的位数
            val length = "$currMillis".length - "$millis".length
            SharedLogger.warn(TAG, "millisToDateStr :: length = $length")
            // Each missing digit multiplies by ten, so against a 13-digit current time a 10-digit
            // seconds value is scaled by 1000; values with as many digits or more are left
            // unchanged.
            if (length > 0) {
                repeat(length) {
                    millis *= 10
                }
            }
        }
        SharedLogger.warn(TAG, "millisToDateStr :: millis = $millis")

        // strType 1 puts "-" and 2 puts "/" after the year and the month; any other value uses the
        // 年, 月 and 日 suffixes instead.
        val formatStr: String = when (strType) {
            1 -> "-"
            2 -> "/"
            else -> ""
        }
        val dateStr = StringBuilder()
        try {
            // This pattern always yields six dash-separated fields, indexed 0 to 5 as year, month,
            // day, hour, minute and second, which the when below relies on.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
            val str = simpleDateFormat.format(millis)

            // The current year and month-day are read in the same default zone used to format
            // millis, so the same-year and same-day checks compare like with like.
            val year = formatDate(Date(), "yyyy")
            val day = formatDate(Date(), "MM-dd")

            SharedLogger.warn(TAG, "millisToDateStr :: str = $str, year = $year, day = $day")
            Regex("-").split(str, 0).forEachIndexed { i, s ->
                var s = s
                SharedLogger.warn(TAG, "millisToDateStr :: i = $i, s = $s, dateStr = $dateStr")
                when (i) {
                    0 -> {
                        // The year is shown only when it differs from the current year and
                        // strLevel is 0, 1 or 5.
                        if (year != s && (strLevel == 5 || strLevel == 0 || strLevel == 1)) {
                            dateStr.append(s)
                            dateStr.append(if ("" == formatStr) "年" else formatStr)
                        }
                    }
                    1 -> {
                        // The month and day are dropped when the formatted text starts with today's
                        // "yyyy-MM-dd", so dates in the current day show only the time part.
                        if (!str.startsWith("$year-$day") && (strLevel == 5 || strLevel == 0 || strLevel == 1)) {
                            // Month and day lose a leading zero except with the dash separator,
                            // which keeps the dash form at a fixed width.
                            if ("-" != formatStr) {
                                if (s.length == 2 && s.startsWith("0")) {
                                    s = s.substring(1)
                                }
                            }
                            dateStr.append(s)
                            dateStr.append(if ("" == formatStr) "月" else formatStr)
                        }
                    }
                    2 -> {
                        // The day is kept only for levels 0 and 5 on a day other than today, and
                        // no separator follows it, so level 0 with type 1 ends as year-month-day
                        // with no trailing dash.
                        if (str.startsWith("$year-$day") || !(strLevel == 5 || strLevel == 0)) {
                        } else {
                            if ("-" != formatStr) {
                                if (s.length == 2 && s.startsWith("0")) {
                                    s = s.substring(1)
                                }
                            }
                            dateStr.append(s)
                            dateStr.append(if ("" == formatStr) "日" else "")
                        }
                    }
                    3 -> {
                        // Time fields appear only for levels 3, 4 and 5, and the hour drops its
                        // leading zero.
                        if ((strLevel == 3 || strLevel == 4 || strLevel == 5)) {
                            if (s.length == 2 && s.startsWith("0")) {
                                s = s.substring(1)
                            }
                            // A space goes before the hour unless the isNullLiteral check on the
                            // text built so far is true.
                            dateStr.append(if (dateStr.toString().isNullLiteral()) "" else " ")
                            dateStr.append(s)
                        }
                    }
                    4 -> {
                        if ((strLevel == 3 || strLevel == 4 || strLevel == 5)) {
                            if (s.length == 1) {
                                s = "0$s"
                            }
                            dateStr.append(":")
                            dateStr.append(s)
                        }
                    }
                    5 -> {
                        // Only level 3 adds seconds, e.g. a time today at 09:05:07 gives 9:05:07
                        // for level 3 and 9:05 for levels 4 and 5.
                        if ((strLevel == 3)) {
                            if (s.length == 1) {
                                s = "0$s"
                            }
                            dateStr.append(":")
                            dateStr.append(s)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // After a failure, whatever fields were appended so far are returned.
            e.printStackTrace()
        }
        SharedLogger.warn(TAG, "millisToDateStr :: dateStr = $dateStr")
        return dateStr.toString()
    }

    @JvmStatic
    fun formatDuration(timeMs: Long): String {
        // The value is treated as seconds, e.g. 3725 gives 01h02m05s.
        val t = timeMs.toInt()
        val second = t % 60
        val minute = t / 60 % 60
        val hour = t / 3600
        return String.format(Locale.CHINA, "%02dh%02dm%02ds", hour, minute, second)
    }

    @JvmStatic
    fun secondsToDate(seconds: Long): Date? {
        // Seconds become milliseconds, which are formatted and parsed back in the default zone;
        // null is returned only if parsing throws.
        val millis = seconds * 1000
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var ret: Date? = null
        try {
            ret = format.parse(format.format(millis))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * 计算距离现在若干年
     *
     * @param millis 时间戳（毫秒）
     */
    fun yearsSince(millis: Long): Int {
        val currCal = Calendar.getInstance()
        currCal.timeInMillis = System.currentTimeMillis()
        val pastCal = Calendar.getInstance()
        pastCal.timeInMillis = millis
        // Only calendar years are subtracted, so a timestamp from late last year counts as 1 even
        // if just days have passed.
        return (currCal[Calendar.YEAR] - pastCal[Calendar.YEAR])
    }
}
