package app.gift;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringRes {
    public static final int TARGET_NAME_FORMAT = R.string.TARGET_NAME_FORMAT;
}
