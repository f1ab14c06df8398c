package app.gift.common;

import com.ixlazo.R;

/**
 * Animation resource ids, named as the code reads them.
 */
public final class GiftAnim {
    public static final int repeat_click = R.anim.repeat_click;
}
