/*
 * Gives the gift code one place to read drawable ids from the app's generated R class. Each field
 * copies one R.drawable id and works wherever Android takes a drawable resource, such as
 * ImageView.setImageResource.
 */
package app.gift.common;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class GiftDrawable {
    /**
     * Reads the same R.drawable.avatar_placeholder as DefaultImages.avatarPlaceholder, so both
     * fields hold one id; ic_default_avatar below is a separate drawable.
     */
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    /**
     * Badges exist for types 1 to 5, count backgrounds for default, 3, 4 and 5, and icons for
     * default, 2, 3, 4 and 5; no field here names the other types.
     */
    public static final int combo_badge_type1 = R.drawable.combo_badge_type1;
    public static final int combo_badge_type2 = R.drawable.combo_badge_type2;
    public static final int combo_badge_type3 = R.drawable.combo_badge_type3;
    public static final int combo_badge_type4 = R.drawable.combo_badge_type4;
    public static final int combo_badge_type5 = R.drawable.combo_badge_type5;
    public static final int combo_count_bg_default = R.drawable.combo_count_bg_default;
    public static final int combo_count_bg_type3 = R.drawable.combo_count_bg_type3;
    public static final int combo_count_bg_type4 = R.drawable.combo_count_bg_type4;
    public static final int combo_count_bg_type5 = R.drawable.combo_count_bg_type5;
    public static final int combo_icon_default = R.drawable.combo_icon_default;
    public static final int combo_icon_type2 = R.drawable.combo_icon_type2;
    public static final int combo_icon_type3 = R.drawable.combo_icon_type3;
    public static final int combo_icon_type4 = R.drawable.combo_icon_type4;
    public static final int combo_icon_type5 = R.drawable.combo_icon_type5;
    public static final int ic_default_avatar = R.drawable.ic_default_avatar;
    public static final int ic_gift_lucky_bg = R.drawable.ic_gift_lucky_bg;
    public static final int ic_gift_send_bg1 = R.drawable.ic_gift_send_bg1;
    public static final int ic_gift_send_bg2 = R.drawable.ic_gift_send_bg2;
    public static final int role_placeholder = R.drawable.role_placeholder;
    /**
     * roundDot and squareDot read round_dot and square_dot, and they are the only fields here
     * whose names differ from their drawables.
     */
    public static final int roundDot = R.drawable.round_dot;
    public static final int squareDot = R.drawable.square_dot;
}
