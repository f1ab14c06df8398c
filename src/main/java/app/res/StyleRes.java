package app.res;

import com.ixlazo.R;

/**
 * Style resource ids, named as the code reads them.
 */
public final class StyleRes {
    public static final int defaultLinkStyle = R.style.defaultLinkStyle;
}
