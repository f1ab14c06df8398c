package app.gift.common;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class GiftColor {
    public static final int combo_count_default = R.color.combo_count_default;
    public static final int combo_count_type2 = R.color.combo_count_type2;
    public static final int combo_count_type3 = R.color.combo_count_type3;
    public static final int combo_count_type5 = R.color.combo_count_type5;
}
