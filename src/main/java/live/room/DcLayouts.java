package live.room;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class DcLayouts {
    public static final int fragmentDetail = R.layout.fragment_detail;
    public static final int fragmentSign = R.layout.fragment_sign;
    public static final int itemSign = R.layout.item_sign;
}
