package com.quararo.swipe;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class SwipeStrings {
    public static final int sendSuccessTip = R.string.sendSuccessTip;
}
