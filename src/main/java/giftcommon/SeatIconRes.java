package giftcommon;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class SeatIconRes {
    public static final int defaultAvatar = R.drawable.default_avatar;
}
