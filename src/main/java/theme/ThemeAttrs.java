package theme;

import com.ixlazo.R;

/**
 * Attribute resource ids, named as the code reads them.
 */
public final class ThemeAttrs {
    public static final int statusBarColor = R.attr.statusBarColor;
    public static final int toolbarColor = R.attr.toolbarColor;
    public static final int toolbarWidgetColor = R.attr.toolbarWidgetColor;
}
