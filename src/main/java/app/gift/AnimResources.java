/*
 * Exposes R.anim ids as plain int constants in the gift package, so gift code can reach its
 * animations through one class. Each field holds exactly the id of the R.anim entry it mirrors,
 * and nothing is computed. Four names (angelImageSix, angelImageThree, highPriceDecorFive,
 * highPriceDecorSix) also appear in DrawableRes with R.drawable values, so those names must stay
 * qualified by their class.
 */
package app.gift;

import com.ixlazo.R;

/**
 * Animation resource ids, named as the code reads them.
 */
public final class AnimResources {
    public static final int NUMBER_ANIM = R.anim.number_anim;
    public static final int ROSE_SLIDE_LARGE = R.anim.rose_slide_large;
    public static final int ROSE_SLIDE_SMALL = R.anim.rose_slide_small;
    public static final int angelEnter = R.anim.angel_enter;
    /**
     * This field and angelImageThree hold animation ids. The DrawableRes fields with the same
     * names hold drawable ids, so a wrong class prefix passes the wrong kind of resource.
     */
    public static final int angelImageSix = R.anim.angel_image_six;
    public static final int angelImageThree = R.anim.angel_image_three;
    public static final int blindDateImage = R.anim.blind_date_image;
    public static final int enterAnim = R.anim.enter_anim;
    public static final int heartFloatEven = R.anim.heart_float_even;
    public static final int heartFloatOdd = R.anim.heart_float_odd;
    public static final int highPriceDecorFive = R.anim.high_price_decor_five;
    public static final int highPriceDecorSix = R.anim.high_price_decor_six;
    public static final int highPriceDecorThree = R.anim.high_price_decor_three;
    public static final int highPriceDecorTwo = R.anim.high_price_decor_two;
    public static final int highPriceEnter = R.anim.high_price_enter;
    public static final int highPriceExit = R.anim.high_price_exit;
    public static final int iconAfterRotate = R.anim.icon_after_rotate;
    public static final int iconScale = R.anim.icon_scale;
    public static final int lowPriceIcon = R.anim.low_price_icon;
    public static final int midPriceIcon = R.anim.mid_price_icon;
    public static final int starBlink = R.anim.star_blink;
    public static final int starOneAnim = R.anim.star_one_anim;
    public static final int starThreeAnim = R.anim.star_three_anim;
    /**
     * starTwinkle, starTwinkle1 and starTwinkle2 are three distinct resources, and the unsuffixed
     * one is not an alias for either numbered one.
     */
    public static final int starTwinkle = R.anim.star_twinkle;
    public static final int starTwinkle1 = R.anim.star_twinkle1;
    public static final int starTwinkle2 = R.anim.star_twinkle2;
    public static final int starTwoAnim = R.anim.star_two_anim;
}
