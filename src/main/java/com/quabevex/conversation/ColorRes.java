package com.quabevex.conversation;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorRes {
    public static final int chat_text_main = R.color.chat_text_main;
    public static final int chat_text_sub = R.color.chat_text_sub;
    public static final int tab_indicator = R.color.tab_indicator;
    public static final int tab_text_normal = R.color.tab_text_normal;
    public static final int tab_text_selected = R.color.tab_text_selected;
}
