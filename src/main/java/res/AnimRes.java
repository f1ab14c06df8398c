package res;

import com.ixlazo.R;

/**
 * Animation resource ids, named as the code reads them.
 */
public final class AnimRes {
    public static final int bottomSheetIn = R.anim.bottom_sheet_in;
    public static final int dialogIn = R.anim.dialog_in;
    public static final int dialogOnlyIn = R.anim.dialog_only_in;
}
