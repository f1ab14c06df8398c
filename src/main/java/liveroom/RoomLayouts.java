package liveroom;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class RoomLayouts {
    public static final int floatingLayout = R.layout.floating_layout;
}
