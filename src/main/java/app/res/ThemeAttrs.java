package app.res;

import com.ixlazo.R;

/**
 * Attribute resource ids, named as the code reads them.
 */
public final class ThemeAttrs {
    public static final int placeholderEmptyDrawable = R.attr.placeholderEmptyDrawable;
    public static final int placeholderErrorDrawable = R.attr.placeholderErrorDrawable;
    public static final int placeholderNoPermissionDrawable = R.attr.placeholderNoPermissionDrawable;
}
