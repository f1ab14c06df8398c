/*
 * Gives the shared screens named handles on R.drawable ids. Spellings are mixed: camelCase fields
 * read snake_case resources, while others keep the resource name. Each field points to a different
 * drawable.
 */
package app.res;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class DrawableRes {
    public static final int back = R.drawable.back;
    public static final int bg_mini_card_avatar = R.drawable.bg_mini_card_avatar;
    public static final int controlIcon = R.drawable.control_icon;
    /**
     * The two emoji tab icons pair with the emojiTabSelected and emojiTabUnselected colors in
     * ColorRes.
     */
    public static final int emojiTabIconCollect = R.drawable.emoji_tab_icon_collect;
    public static final int emojiTabIconFace = R.drawable.emoji_tab_icon_face;
    public static final int emoji_indicator_normal = R.drawable.emoji_indicator_normal;
    public static final int emoji_indicator_selected = R.drawable.emoji_indicator_selected;
    /**
     * There are eleven filter icons, filterNormal among them, and each maps to its own drawable.
     */
    public static final int filterBlues = R.drawable.filter_blues;
    public static final int filterCool = R.drawable.filter_cool;
    public static final int filterFresh = R.drawable.filter_fresh;
    public static final int filterIce = R.drawable.filter_ice;
    public static final int filterLove = R.drawable.filter_love;
    public static final int filterMorning = R.drawable.filter_morning;
    public static final int filterNormal = R.drawable.filter_normal;
    public static final int filterPeach = R.drawable.filter_peach;
    /**
     * filterSelectedBackground is separate from the icons and is matched by the filterSelectedText
     * color.
     */
    public static final int filterSelectedBackground = R.drawable.filter_selected_background;
    public static final int filterStudent = R.drawable.filter_student;
    public static final int filterSummer = R.drawable.filter_summer;
    public static final int filterTender = R.drawable.filter_tender;
    public static final int placeholderEditModeImage = R.drawable.placeholder_edit_mode_image;
    /**
     * The empty-state and error-state icons are two separate drawables.
     */
    public static final int state_empty_icon = R.drawable.state_empty_icon;
    public static final int state_error_icon = R.drawable.state_error_icon;
}
