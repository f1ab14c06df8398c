package res;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorResources {
    public static final int underlineDefault = R.color.underlineDefault;
    public static final int underlineError = R.color.underlineError;
}
