package com.quararo.swipe;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class SwipeResources {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int picBarChecked = R.drawable.pic_bar_checked;
    public static final int picBarUnchecked = R.drawable.pic_bar_unchecked;
    public static final int placeholder = R.drawable.placeholder;
}
