package app.resource;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorRes {
    public static final int bannerBackground = R.color.bannerBackground;
    public static final int tab_normal = R.color.tab_normal;
    public static final int tab_selected = R.color.tab_selected;
}
