package com.quararo.swipe;

import com.ixlazo.R;

/**
 * Style resource ids, named as the code reads them.
 */
public final class SwipeStyles {
    public static final int fullScreenDialog = R.style.fullScreenDialog;
}
