package res;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class Colors {
    public static final int defaultTextColor = R.color.defaultTextColor;
}
