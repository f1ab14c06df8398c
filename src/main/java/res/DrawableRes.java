/*
 * Maps drawable resource ids to the names callers use; each field copies the matching R.drawable
 * id, so the field name and the resource name differ only in naming style.
 */
package res;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class DrawableRes {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int customerServiceAvatar = R.drawable.customer_service_avatar;
    public static final int customer_service_icon = R.drawable.customer_service_icon;
    public static final int defaultBackground = R.drawable.default_background;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int message_bubble_background = R.drawable.message_bubble_background;
    public static final int msg_bg_chat_msg_received = R.drawable.msg_bg_chat_msg_received;
    /**
     * placeholder, imagePlaceholder and avatarPlaceholder are three distinct drawables, so using
     * the wrong field swaps images without any compile error.
     */
    public static final int placeholder = R.drawable.placeholder;
    public static final int statusFailedIcon = R.drawable.status_failed_icon;
    public static final int statusNormalIcon = R.drawable.status_normal_icon;
    public static final int systemAvatar = R.drawable.system_avatar;
}
