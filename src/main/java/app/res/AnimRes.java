/*
 * Gives seven animation names handles on R.anim ids. Most are camelCase for snake_case resources;
 * for example, popEnter holds R.anim.pop_enter.
 */
package app.res;

import com.ixlazo.R;

/**
 * Animation resource ids, named as the code reads them.
 */
public final class AnimRes {
    public static final int bannerIn = R.anim.banner_in;
    public static final int bannerOut = R.anim.banner_out;
    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
    public static final int popEnter = R.anim.pop_enter;
    public static final int popExit = R.anim.pop_exit;
    public static final int uikit_fade_out = R.anim.uikit_fade_out;
}
