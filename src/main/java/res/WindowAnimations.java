package res;

import com.ixlazo.R;

/**
 * Window animation style ids of the base dialogs, named as the containers read them.
 */
public final class WindowAnimations {
    public static final int bottomDialog = R.style.uikit_dialog_anim_bottom;
    public static final int fullScreenDialog = R.style.dialogAnimation;
    public static final int topDialog = R.style.dialogAnimation;
}
