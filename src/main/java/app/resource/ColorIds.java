package app.resource;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorIds {
    public static final int tabNormal = R.color.tabNormal;
    public static final int tabSelected = R.color.tabSelected;
}
