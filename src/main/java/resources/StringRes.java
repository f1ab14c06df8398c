package resources;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringRes {
    public static final int str_follow_success = R.string.str_follow_success;
    public static final int string_call_black_user_toast = R.string.string_call_black_user_toast;
    public static final int string_call_black_user_toast2 = R.string.string_call_black_user_toast2;
}
