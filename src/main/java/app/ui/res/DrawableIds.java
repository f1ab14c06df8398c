/*
 * Maps drawable resource ids from the generated R class to fields that the UI code reads. Each
 * field copies one id when the class loads. The id only names a resource. The drawable itself is
 * picked when a Context loads it, for the density and configuration in effect at that moment.
 */
package app.ui.res;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class DrawableIds {
    /**
     * Upper-case fields keep the resource's words in capitals: SVIP_BACKGROUND reads
     * svip_background, and VIP_BACKGROUND reads vip_background.
     */
    public static final int SVIP_BACKGROUND = R.drawable.svip_background;
    public static final int VIP_BACKGROUND = R.drawable.vip_background;
    /**
     * Most fields are camelCase forms of snake_case resource names. For example, anchorIcon reads
     * anchor_icon and buttonDisabledBackground reads button_disabled_background.
     */
    public static final int anchorIcon = R.drawable.anchor_icon;
    /**
     * These fields use the resource name unchanged, underscores included, for both the plain and
     * the type11 resource.
     */
    public static final int bg_privilege_list = R.drawable.bg_privilege_list;
    public static final int bg_privilege_list_type11 = R.drawable.bg_privilege_list_type11;
    public static final int bg_privilege_title = R.drawable.bg_privilege_title;
    public static final int bg_privilege_title_type11 = R.drawable.bg_privilege_title_type11;
    /**
     * Renaming or removing a drawable breaks compilation on its field here, before any screen that
     * uses the id is reached.
     */
    public static final int buttonDisabledBackground = R.drawable.button_disabled_background;
    public static final int buttonEnabledBackground = R.drawable.button_enabled_background;
    public static final int icon = R.drawable.icon;
    public static final int iconDisabled = R.drawable.icon_disabled;
    public static final int itemBg = R.drawable.item_bg;
    public static final int itemBgDisabled = R.drawable.item_bg_disabled;
    public static final int limitIcon = R.drawable.limit_icon;
    public static final int limitLabelBackground = R.drawable.limit_label_background;
    public static final int limitReachedIcon = R.drawable.limit_reached_icon;
    public static final int limitReachedLabelBackground = R.drawable.limit_reached_label_background;
    public static final int messageCardIcon = R.drawable.message_card_icon;
    public static final int newVipFirstIcon = R.drawable.new_vip_first_icon;
    public static final int newVipSecondIcon = R.drawable.new_vip_second_icon;
    public static final int presentDaysBadge = R.drawable.present_days_badge;
    public static final int presentMessageBadge = R.drawable.present_message_badge;
    public static final int statusActive = R.drawable.status_active;
    public static final int statusBusy = R.drawable.status_busy;
    public static final int statusDefault = R.drawable.status_default;
    public static final int statusOnline = R.drawable.status_online;
    public static final int svipFirstIcon = R.drawable.svip_first_icon;
    public static final int svipGuideImage = R.drawable.svip_guide_image;
    public static final int svipPageBackground = R.drawable.svip_page_background;
    public static final int svipSecondIcon = R.drawable.svip_second_icon;
    public static final int vipGuideImage = R.drawable.vip_guide_image;
    public static final int vipIcon = R.drawable.vip_icon;
    public static final int vipIconActive = R.drawable.vip_icon_active;
    /**
     * Because every field reads R directly, a search for the resource name finds its field here,
     * under one of the naming forms above.
     */
    public static final int vipPageBackground = R.drawable.vip_page_background;
}
