package resource;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class ResourceIds {
    public static final int bg_tag_selected = R.drawable.bg_tag_selected;
    public static final int bg_tag_unselected = R.drawable.bg_tag_unselected;
}
