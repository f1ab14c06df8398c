package com.quabevex.conversation;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class DrawableRes {
    public static final int chat_bubble_receiver = R.drawable.chat_bubble_receiver;
    public static final int chat_bubble_self = R.drawable.chat_bubble_self;
    public static final int tab_indicator_background = R.drawable.tab_indicator_background;
}
