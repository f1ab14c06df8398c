/*
 * Holds string resource ids for the coin balance and transfer, follow, gift and moment labels and
 * the weekly rank prefix, each one the R.string id of the same name.
 */
package res;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringRes {
    public static final int coin_balance = R.string.coin_balance;
    public static final int coin_transfer_confirm = R.string.coin_transfer_confirm;
    public static final int coin_transfer_success = R.string.coin_transfer_success;
    public static final int follow_success = R.string.follow_success;
    /**
     * giftLabelFemale and giftLabelMale are two separate resources, so callers choose between
     * them; neither is derived from the other.
     */
    public static final int giftLabelFemale = R.string.giftLabelFemale;
    public static final int giftLabelMale = R.string.giftLabelMale;
    public static final int moment_title_default = R.string.moment_title_default;
    public static final int moment_title_for_sex_one = R.string.moment_title_for_sex_one;
    public static final int week_rank_prefix = R.string.week_rank_prefix;
}
