package app.ui.res;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorIds {
    public static final int highlightColor = R.color.highlightColor;
}
