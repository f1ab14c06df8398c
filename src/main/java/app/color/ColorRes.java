package app.color;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorRes {
    public static final int buttonColor = R.color.buttonColor;
}
