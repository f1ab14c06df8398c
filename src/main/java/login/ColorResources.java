package login;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorResources {
    public static final int underlineError = R.color.underlineError;
    public static final int underlineNormal = R.color.underlineNormal;
}
