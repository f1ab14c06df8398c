package app.gift;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class SeatIconRes {
    public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
}
