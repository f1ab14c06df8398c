package res;

import com.ixlazo.R;

/**
 * Animation resource ids, named as the code reads them.
 */
public final class AnimResIds {
    public static final int smallWindowTipsAnim = R.anim.small_window_tips_anim;
}
