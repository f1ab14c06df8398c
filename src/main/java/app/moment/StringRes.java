/*
 * Gives the moment screens named handles on R.string ids. Unlike the drawable table, camelCase and
 * snake_case names here read distinct entries in R.string, e.g. hourAgo and hour_ago. So changing
 * the text behind one spelling leaves the other spelling's text as it was.
 */
package app.moment;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringRes {
    /**
     * comment_failed and moment_comment_failed are separate strings; the same holds for the
     * comment_success pair.
     */
    public static final int comment_failed = R.string.comment_failed;
    public static final int comment_success = R.string.comment_success;
    public static final int common_follow = R.string.common_follow;
    /**
     * deleteConfirm and delete_moment_confirm read different strings, as do deleteOption and
     * delete_moment.
     */
    public static final int deleteConfirm = R.string.deleteConfirm;
    public static final int deleteOption = R.string.deleteOption;
    public static final int delete_moment = R.string.delete_moment;
    public static final int delete_moment_confirm = R.string.delete_moment_confirm;
    public static final int delete_video_hint = R.string.delete_video_hint;
    public static final int emptyCommentTip = R.string.emptyCommentTip;
    public static final int emptyHint = R.string.emptyHint;
    public static final int follow_success = R.string.follow_success;
    /**
     * Three forms exist for one hour: hourAgo, hour_ago and one_hour_ago all read separate
     * entries; minutes follow the same pattern.
     */
    public static final int hourAgo = R.string.hourAgo;
    public static final int hour_ago = R.string.hour_ago;
    public static final int hoursAgo = R.string.hoursAgo;
    public static final int hours_ago = R.string.hours_ago;
    public static final int minuteAgo = R.string.minuteAgo;
    public static final int minute_ago = R.string.minute_ago;
    public static final int minutesAgo = R.string.minutesAgo;
    public static final int minutes_ago = R.string.minutes_ago;
    public static final int moment_comment_empty = R.string.moment_comment_empty;
    public static final int moment_comment_failed = R.string.moment_comment_failed;
    public static final int moment_comment_hint = R.string.moment_comment_hint;
    public static final int moment_comment_success = R.string.moment_comment_success;
    public static final int moment_empty = R.string.moment_empty;
    public static final int moment_personal_title = R.string.moment_personal_title;
    public static final int moment_reply_hint = R.string.moment_reply_hint;
    public static final int moment_unavailable = R.string.moment_unavailable;
    public static final int moments = R.string.moments;
    public static final int one_hour_ago = R.string.one_hour_ago;
    public static final int one_minute_ago = R.string.one_minute_ago;
    /**
     * Four separate refreshing strings exist, two camelCase and two snake_case, and none of them
     * aliases another.
     */
    public static final int refreshingFooterHint = R.string.refreshingFooterHint;
    public static final int refreshingHint = R.string.refreshingHint;
    public static final int refreshing_hint = R.string.refreshing_hint;
    public static final int refreshing_tip = R.string.refreshing_tip;
    /**
     * replies_count and reply_count read two different entries.
     */
    public static final int replies_count = R.string.replies_count;
    public static final int reply_count = R.string.reply_count;
    public static final int report = R.string.report;
    public static final int reportOption = R.string.reportOption;
    /**
     * MomentFeedViewModel.sayHi shows this string as a toast when the say-hi call fails.
     */
    public static final int requestFailed = R.string.requestFailed;
    public static final int system_notification = R.string.system_notification;
    public static final int unreadMessages = R.string.unreadMessages;
}
