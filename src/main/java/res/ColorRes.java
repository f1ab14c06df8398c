/*
 * Holds color resource ids under the names the rest of the code uses, each field a static final
 * copy of the generated R.color id of the same name. Callers resolve the actual color through
 * Android resources when it is used, so the value can vary with the theme or configuration while
 * the id stays the same.
 */
package res;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorRes {
    public static final int action_link = R.color.action_link;
    public static final int bannerBackground = R.color.bannerBackground;
    public static final int clipColor = R.color.clipColor;
    public static final int colorFailed = R.color.colorFailed;
    public static final int colorNormal = R.color.colorNormal;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorSechonary = R.color.colorSechonary;
    public static final int hint_card_background = R.color.hint_card_background;
    public static final int hint_card_text = R.color.hint_card_text;
    public static final int hint_text = R.color.hint_text;
    public static final int indicatorColor = R.color.indicatorColor;
    public static final int message_text = R.color.message_text;
    public static final int textFailed = R.color.textFailed;
    public static final int textNormal = R.color.textNormal;
    public static final int textSuccess = R.color.textSuccess;
    public static final int titleBarBackground = R.color.titleBarBackground;
    /**
     * titleText and the next field, titleTextColor, point to two separate color resources, so
     * changing one leaves screens that read the other untouched.
     */
    public static final int titleText = R.color.titleText;
    public static final int titleTextColor = R.color.titleTextColor;
    public static final int translate_text = R.color.translate_text;
}
