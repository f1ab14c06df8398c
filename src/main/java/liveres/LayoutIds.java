package liveres;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int live_video_cover = R.layout.live_video_cover;
    public static final int meldeBexView = R.layout.melde_bex_view;
    public static final int view_system_go_live_floating = R.layout.view_system_go_live_floating;
}
