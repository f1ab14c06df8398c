package liveres;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringResIds {
    public static final int dialog_cancel = R.string.dialog_cancel;
    public static final int dialog_confirm = R.string.dialog_confirm;
    public static final int live_dialog_invite_hint = R.string.live_dialog_invite_hint;
    public static final int live_host_limit_message = R.string.live_host_limit_message;
}
