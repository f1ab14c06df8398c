package app.live;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int liveList = R.layout.live_sign_item;
    public static final int liveRoom = R.layout.live_fragment;
    public static final int liveStatus = R.layout.live_change_anchor_dialog;
}
