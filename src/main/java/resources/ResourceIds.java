/*
 * Gives drawable resource ids fixed names, each copied from the R.drawable field of the same
 * resource, so callers read ResourceIds fields instead of R directly.
 */
package resources;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class ResourceIds {
    /**
     * Each field name is the camel-case form of its resource name, so active_icon becomes
     * activeIcon. Deleting or renaming a drawable stops this class compiling, so the error shows
     * at build time rather than at run time.
     */
    public static final int activeIcon = R.drawable.active_icon;
    /**
     * The five avatar colors are separate constants, not an array, so code that picks one by
     * number must map 1 to 5 onto these fields itself.
     */
    public static final int avatarColor1 = R.drawable.avatar_color1;
    public static final int avatarColor2 = R.drawable.avatar_color2;
    public static final int avatarColor3 = R.drawable.avatar_color3;
    public static final int avatarColor4 = R.drawable.avatar_color4;
    public static final int avatarColor5 = R.drawable.avatar_color5;
    public static final int busyIcon = R.drawable.busy_icon;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int defaultLockIcon = R.drawable.default_lock_icon;
    public static final int incomeIcon = R.drawable.income_icon;
    public static final int liveLabelBackground = R.drawable.live_label_background;
    public static final int matchCancelBg = R.drawable.match_cancel_bg;
    public static final int matchCancelIcon = R.drawable.match_cancel_icon;
    public static final int newTagBackground = R.drawable.new_tag_background;
    public static final int offlineIcon = R.drawable.offline_icon;
    public static final int onlineIcon = R.drawable.online_icon;
    public static final int partyLabelBackground = R.drawable.party_label_background;
    public static final int pendingIcon = R.drawable.pending_icon;
    public static final int recommendTagBackground = R.drawable.recommend_tag_background;
    public static final int unlockedIcon = R.drawable.unlocked_icon;
}
