package app.res;

import com.ixlazo.R;

/**
 * Dimension resource ids, named as the code reads them.
 */
public final class DimenRes {
    public static final int placeholderMinHeight = R.dimen.placeholderMinHeight;
    public static final int placeholderMinHeightWithButton = R.dimen.placeholderMinHeightWithButton;
    public static final int placeholderMinWidth = R.dimen.placeholderMinWidth;
}
