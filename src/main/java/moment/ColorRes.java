package moment;

import com.ixlazo.R;

/**
 * Color resource ids, named as the code reads them.
 */
public final class ColorRes {
    public static final int tab_text_normal = R.color.tab_text_normal;
    public static final int tab_text_selected = R.color.tab_text_selected;
    public static final int title_text = R.color.title_text;
}
