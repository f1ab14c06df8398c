/*
 * Gives the moment screens named handles on ids from the generated R.drawable table, so callers
 * write DrawableRes.x. Some resources are reachable under two spellings, while similar names can
 * point to different drawables, so check the right-hand side before choosing a field.
 */
package app.moment;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class DrawableRes {
    public static final int bg_notification_comment = R.drawable.bg_notification_comment;
    public static final int bg_notification_like = R.drawable.bg_notification_like;
    /**
     * busyDot and onlineDot read busy_dot and online_dot, which are separate drawables from
     * ic_status_busy and status_busy.
     */
    public static final int busyDot = R.drawable.busy_dot;
    public static final int emptyIcon = R.drawable.empty_icon;
    /**
     * icLike and ic_like below hold the same id, as do icSystemNotification and
     * ic_system_notification.
     */
    public static final int icLike = R.drawable.ic_like;
    public static final int icLiked = R.drawable.ic_liked;
    public static final int icSystemNotification = R.drawable.ic_system_notification;
    public static final int ic_like = R.drawable.ic_like;
    public static final int ic_liked = R.drawable.ic_liked;
    public static final int ic_not_liked = R.drawable.ic_not_liked;
    public static final int ic_notification_comment = R.drawable.ic_notification_comment;
    public static final int ic_notification_like = R.drawable.ic_notification_like;
    public static final int ic_status_busy = R.drawable.ic_status_busy;
    public static final int ic_status_online = R.drawable.ic_status_online;
    public static final int ic_system_notification = R.drawable.ic_system_notification;
    public static final int moment_empty = R.drawable.moment_empty;
    public static final int onlineDot = R.drawable.online_dot;
    /**
     * refreshingIcon and refreshing_image are two different drawables, not spellings of one.
     */
    public static final int refreshingIcon = R.drawable.refreshing_icon;
    public static final int refreshing_image = R.drawable.refreshing_image;
    public static final int status_busy = R.drawable.status_busy;
    public static final int status_online = R.drawable.status_online;
}
