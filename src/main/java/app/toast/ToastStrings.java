package app.toast;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class ToastStrings {
    public static final int PAY_CANCELED = R.string.PAY_CANCELED;
    public static final int PAY_FAILED = R.string.PAY_FAILED;
}
