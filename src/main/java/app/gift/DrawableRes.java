/*
 * Exposes R.drawable ids as int constants for gift code. Every field is a direct copy of one
 * R.drawable entry, with no lookup or fallback. Upper-case and camel-case names sit side by side,
 * and fields are ordered alphabetically by name rather than by any numeric sequence.
 */
package app.gift;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class DrawableRes {
    /**
     * BG_TIER_1 through BG_TIER_5 are five separate fields with no array behind them, so code that
     * picks one from a tier number must map 1 to BG_TIER_1 itself.
     */
    public static final int BG_TIER_1 = R.drawable.bg_tier_1;
    public static final int BG_TIER_2 = R.drawable.bg_tier_2;
    public static final int BG_TIER_3 = R.drawable.bg_tier_3;
    public static final int BG_TIER_4 = R.drawable.bg_tier_4;
    public static final int BG_TIER_5 = R.drawable.bg_tier_5;
    /**
     * SeatIconRes.DEFAULT_AVATAR points at the same R.drawable.default_avatar, so the two
     * constants are equal ints and changing that drawable affects both.
     */
    public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
    public static final int DEFAULT_GIFT_ICON = R.drawable.default_gift_icon;
    public static final int angelFlower1 = R.drawable.angel_flower1;
    public static final int angelFlower2 = R.drawable.angel_flower2;
    public static final int angelFlower3 = R.drawable.angel_flower3;
    public static final int angelFlower4 = R.drawable.angel_flower4;
    public static final int angelImageFive = R.drawable.angel_image_five;
    /**
     * The AnimResources fields named angelImageSix and angelImageThree hold R.anim ids, so keep
     * the class prefix when using either name.
     */
    public static final int angelImageSix = R.drawable.angel_image_six;
    public static final int angelImageThree = R.drawable.angel_image_three;
    public static final int angelImageTwo = R.drawable.angel_image_two;
    public static final int angelInfoBackground = R.drawable.angel_info_background;
    public static final int angelStar = R.drawable.angel_star;
    public static final int avatarBackground = R.drawable.avatar_background;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int background = R.drawable.background;
    public static final int decoration = R.drawable.decoration;
    public static final int favorHeart1 = R.drawable.favor_heart1;
    public static final int favorHeart2 = R.drawable.favor_heart2;
    public static final int favorHeart3 = R.drawable.favor_heart3;
    public static final int flower1 = R.drawable.flower1;
    /**
     * flower10 and flower11 sort between flower1 and flower2 because fields are in text order. The
     * set runs from flower1 to flower11 with no gaps.
     */
    public static final int flower10 = R.drawable.flower10;
    public static final int flower11 = R.drawable.flower11;
    public static final int flower2 = R.drawable.flower2;
    public static final int flower3 = R.drawable.flower3;
    public static final int flower4 = R.drawable.flower4;
    public static final int flower5 = R.drawable.flower5;
    public static final int flower6 = R.drawable.flower6;
    public static final int flower7 = R.drawable.flower7;
    public static final int flower8 = R.drawable.flower8;
    public static final int flower9 = R.drawable.flower9;
    public static final int foreground = R.drawable.foreground;
    public static final int giftPlaceholder = R.drawable.gift_placeholder;
    public static final int guardIcon = R.drawable.guard_icon;
    public static final int heartPrimary = R.drawable.heart_primary;
    public static final int heartSecondary = R.drawable.heart_secondary;
    /**
     * The high-price decor drawables cover Four, Five and Six. AnimResources has decor animations
     * for Two, Three, Five and Six, so the two sets do not match one-to-one.
     */
    public static final int highPriceDecorFive = R.drawable.high_price_decor_five;
    public static final int highPriceDecorFour = R.drawable.high_price_decor_four;
    public static final int highPriceDecorSix = R.drawable.high_price_decor_six;
    public static final int highPriceGiftDefault = R.drawable.high_price_gift_default;
    public static final int highPriceHeart = R.drawable.high_price_heart;
    public static final int lowPriceGiftDefault = R.drawable.low_price_gift_default;
    public static final int lowPriceHeart = R.drawable.low_price_heart;
    public static final int overlay = R.drawable.overlay;
    public static final int star = R.drawable.star;
}
