package resources;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class MsgDrawables {
    public static final int ic_msg_add = R.drawable.ic_msg_add;
    public static final int ic_msg_empty = R.drawable.ic_msg_empty;
    public static final int ic_msg_send = R.drawable.ic_msg_send;
}
