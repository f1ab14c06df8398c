package live.room;

import com.ixlazo.R;

/**
 * String resource ids of the live data layer, named as the code reads them.
 */
public final class LiveStrings {
    public static final int imUnavailableTip = R.string.live_im_unavailable_tip;
    public static final int appointSuccessTip = R.string.live_appoint_success_tip;
}
