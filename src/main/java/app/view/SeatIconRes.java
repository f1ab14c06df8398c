package app.view;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class SeatIconRes {
    public static final int flagTag = R.drawable.flag_tag;
    public static final int holderTag = R.drawable.holder_tag;
}
