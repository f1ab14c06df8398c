/*
 * Gathers app-wide R.color ids in one class. Each field is a resource id, not an ARGB value, so
 * code resolves it with Context.getColor or ContextCompat.getColor; passing the id itself where a
 * color int is expected draws an unrelated color.
 */
package app.ids;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorRes {
    public static final int BANNER_PLACEHOLDER = R.color.BANNER_PLACEHOLDER;
    public static final int clipColor = R.color.clipColor;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorTextNormal = R.color.colorTextNormal;
    public static final int followTextColor = R.color.followTextColor;
    public static final int followedTextColor = R.color.followedTextColor;
    public static final int headerColor = R.color.headerColor;
    public static final int indicatorLine = R.color.indicatorLine;
    public static final int stateDisabledText = R.color.stateDisabledText;
    public static final int stateEnabledText = R.color.stateEnabledText;
    public static final int tabTextNormal = R.color.tabTextNormal;
    /**
     * titleText, titleTextColor, title_text and title_text_color read four different R.color
     * entries, so changing one leaves the other three as they were.
     */
    public static final int titleText = R.color.titleText;
    public static final int titleTextColor = R.color.titleTextColor;
    public static final int title_text = R.color.title_text;
    public static final int title_text_color = R.color.title_text_color;
}
