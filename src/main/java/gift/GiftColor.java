package gift;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class GiftColor {
    public static final int RESET_BG = R.color.RESET_BG;
    public static final int SHOW_BG = R.color.SHOW_BG;
}
