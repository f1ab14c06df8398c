package app.res;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringResIds {
    public static final int inviteConfirmedToast = R.string.inviteConfirmedToast;
    public static final int requestConfirmedToast = R.string.requestConfirmedToast;
}
