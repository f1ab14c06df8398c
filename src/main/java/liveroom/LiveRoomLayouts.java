package liveroom;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LiveRoomLayouts {
    public static final int LIVE_SMALL_PREVIEW = R.layout.live_small_preview;
}
