package com.quabevex.view;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int guideGift = R.layout.guide_gift;
}
