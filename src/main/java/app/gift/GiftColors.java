package app.gift;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class GiftColors {
    public static final int selected = R.color.selected;
    public static final int unselected = R.color.unselected;
}
