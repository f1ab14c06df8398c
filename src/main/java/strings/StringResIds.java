package strings;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringResIds {
    public static final int live_peer_abnormal_exit = R.string.live_peer_abnormal_exit;
    public static final int live_poor_network_local = R.string.live_poor_network_local;
    public static final int live_poor_network_remote = R.string.live_poor_network_remote;
}
