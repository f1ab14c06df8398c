/*
 * Gives six color names handles on R.color ids. Each field keeps its resource's own spelling, so
 * the field name and the color name are always identical.
 */
package app.res;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorRes {
    public static final int accent = R.color.accent;
    public static final int emojiTabSelected = R.color.emojiTabSelected;
    public static final int emojiTabUnselected = R.color.emojiTabUnselected;
    public static final int filterSelectedText = R.color.filterSelectedText;
    public static final int fu_tab_indicator = R.color.fu_tab_indicator;
    public static final int state_button_color = R.color.state_button_color;
}
