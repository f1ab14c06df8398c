/*
 * Formats dates as text: shared patterns for clock times and year-month-day dates, a helper for
 * any pattern the caller gives, and one for Unix epoch seconds.
 */
package app.permission;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormats {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /** Birthdays as the server keeps them, e.g. 2000-01-31. */
    public static final SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the same instance as birthdayFormat, so both names format identically.
     */
    public static final SimpleDateFormat dateFormat = birthdayFormat;


    /**
     * Returns an empty string for a null date or for a pattern that SimpleDateFormat rejects.
     */
    public static String formatDate(Date date, String mFormat) {
        if (null != date) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(mFormat);
                return sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String formatEpochSeconds(Long epochSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        // Seconds are scaled to milliseconds for Date; a null argument fails on unboxing.
        return formatter.format(new Date(epochSeconds * 1000));
    }
}
