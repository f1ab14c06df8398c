package liveres;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class ResourceIds {
    public static final int floatMicBg = R.drawable.float_mic_bg;
    public static final int ic_auto_match_off = R.drawable.ic_auto_match_off;
    public static final int ic_auto_match_on = R.drawable.ic_auto_match_on;
}
