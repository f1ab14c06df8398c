package res;

import com.ixlazo.R;

/**
 * Animation resource ids, named as the code reads them.
 */
public final class AnimIds {
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int f_live_tips_enter = R.anim.f_live_tips_enter;
    public static final int panelEnter = R.anim.panel_enter;
    public static final int panelExit = R.anim.panel_exit;
}
