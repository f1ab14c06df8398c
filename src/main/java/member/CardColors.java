package member;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class CardColors {
    public static final int defaultTextColor = R.color.defaultTextColor;
}
