package common;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class CommonViewIds {
    public static final int frame_container = R.id.frame_container;
    public static final int frame_image = R.id.frame_image;
    public static final int frame_panel = R.id.frame_panel;
}
