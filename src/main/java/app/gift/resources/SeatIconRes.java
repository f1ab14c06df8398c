package app.gift.resources;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class SeatIconRes {
    public static final int itemBackground = R.drawable.item_background;
    public static final int placeholderIcon = R.drawable.placeholder_icon;
    public static final int priceIcon = R.drawable.price_icon;
}
