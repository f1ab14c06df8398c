/*
 * Collects R.drawable ids used across the app for defaults, placeholders and state icons. Each
 * field copies one id from the generated R class when the class is first loaded. The int means
 * something only to Android resource calls such as setImageResource, setBackgroundResource or an
 * image loader's placeholder. Field names don't always match resource names, so trace a field by
 * its right-hand side.
 */
package app.ids;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class DefaultImages {
    /**
     * FEMALE_ICON and MALE_ICON, genderIconFemale and genderIconMale, and ageBackgroundFemale and
     * ageBackgroundMale are three separate pairs of drawables, so changing one pair does not touch
     * the others.
     */
    public static final int FEMALE_ICON = R.drawable.female_icon;
    /**
     * Collapsed and expanded form a two-state pair, as do STAR_SELECTED and STAR_UNSELECTED, each
     * tab*Selected and tab*Unselected entry, and ic_password_hide and ic_password_show; each pair
     * holds two distinct ids.
     */
    public static final int GAME_LIST_COLLAPSED = R.drawable.game_list_collapsed;
    public static final int GAME_LIST_EXPANDED = R.drawable.game_list_expanded;
    public static final int MALE_ICON = R.drawable.male_icon;
    public static final int NICKNAME_ARROW = R.drawable.nickname_arrow;
    public static final int STAR_SELECTED = R.drawable.star_selected;
    public static final int STAR_UNSELECTED = R.drawable.star_unselected;
    public static final int ageBackgroundFemale = R.drawable.age_background_female;
    public static final int ageBackgroundMale = R.drawable.age_background_male;
    /**
     * Points at the same R.drawable.avatar_placeholder as GiftDrawable.avatar_placeholder, while
     * defaultAvatar, placeholder and defaultCarBackground are different drawables.
     */
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int closeIconDark = R.drawable.close_icon_dark;
    public static final int closeIconLight = R.drawable.close_icon_light;
    /**
     * defaultAvatar and defaultAvatar1 through defaultAvatar7 are eight distinct drawables, and no
     * array holds them here, so code that picks one by number must map the number to a field
     * itself.
     */
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int defaultAvatar1 = R.drawable.default_avatar1;
    public static final int defaultAvatar2 = R.drawable.default_avatar2;
    public static final int defaultAvatar3 = R.drawable.default_avatar3;
    public static final int defaultAvatar4 = R.drawable.default_avatar4;
    public static final int defaultAvatar5 = R.drawable.default_avatar5;
    public static final int defaultAvatar6 = R.drawable.default_avatar6;
    public static final int defaultAvatar7 = R.drawable.default_avatar7;
    public static final int defaultCarBackground = R.drawable.default_car_background;
    public static final int empty_icon = R.drawable.empty_icon;
    public static final int followButtonBackground = R.drawable.follow_button_background;
    public static final int followIcon = R.drawable.follow_icon;
    public static final int followedButtonBackground = R.drawable.followed_button_background;
    public static final int followedIcon = R.drawable.followed_icon;
    public static final int genderIconFemale = R.drawable.gender_icon_female;
    public static final int genderIconMale = R.drawable.gender_icon_male;
    public static final int headerBackground = R.drawable.header_background;
    public static final int ic_password_hide = R.drawable.ic_password_hide;
    public static final int ic_password_show = R.drawable.ic_password_show;
    /**
     * Status icons come in three families that read different resources: ic_status_* (active,
     * busy, default, online), status* (active, busy, offline, online) and status*Icon (active,
     * busy, default, online). Only the second family has an offline entry, and only the first and
     * third have a default.
     */
    public static final int ic_status_active = R.drawable.ic_status_active;
    public static final int ic_status_busy = R.drawable.ic_status_busy;
    public static final int ic_status_default = R.drawable.ic_status_default;
    public static final int ic_status_online = R.drawable.ic_status_online;
    public static final int iconInUse = R.drawable.icon_in_use;
    public static final int iconPicture = R.drawable.icon_picture;
    public static final int iconSinglePicture = R.drawable.icon_single_picture;
    public static final int indicatorBackground = R.drawable.indicator_background;
    public static final int menuIconDark = R.drawable.menu_icon_dark;
    public static final int menuIconLight = R.drawable.menu_icon_light;
    public static final int noProp = R.drawable.no_prop;
    public static final int placeholder = R.drawable.placeholder;
    /**
     * Icons exist for the first three ranks only, so any other rank has no id in this class.
     */
    public static final int rankFirstIcon = R.drawable.rank_first_icon;
    public static final int rankSecondIcon = R.drawable.rank_second_icon;
    public static final int rankThirdIcon = R.drawable.rank_third_icon;
    public static final int statusActive = R.drawable.status_active;
    public static final int statusActiveIcon = R.drawable.status_active_icon;
    public static final int statusBusy = R.drawable.status_busy;
    public static final int statusBusyIcon = R.drawable.status_busy_icon;
    public static final int statusDefaultIcon = R.drawable.status_default_icon;
    public static final int statusOffline = R.drawable.status_offline;
    public static final int statusOnline = R.drawable.status_online;
    public static final int statusOnlineIcon = R.drawable.status_online_icon;
    public static final int svipBadge = R.drawable.svip_badge;
    public static final int tabMomentSelected = R.drawable.tab_moment_selected;
    public static final int tabMomentUnselected = R.drawable.tab_moment_unselected;
    public static final int tabProfileSelected = R.drawable.tab_profile_selected;
    public static final int tabProfileUnselected = R.drawable.tab_profile_unselected;
    public static final int vipBadge = R.drawable.vip_badge;
}
