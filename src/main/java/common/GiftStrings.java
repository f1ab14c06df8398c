package common;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class GiftStrings {
    public static final int gift_send = R.string.gift_send;
}
