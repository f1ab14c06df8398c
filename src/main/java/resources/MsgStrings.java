package resources;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class MsgStrings {
    public static final int msg_add = R.string.msg_add;
    public static final int msg_no_quick_hi = R.string.msg_no_quick_hi;
    public static final int msg_send = R.string.msg_send;
    public static final int msg_tip_add_msg = R.string.msg_tip_add_msg;
}
