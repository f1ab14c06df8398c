package res;

import com.ixlazo.R;

/**
 * Style resource ids, named as the code reads them.
 */
public final class WindowStyles {
    public static final int dialogAnimation = R.style.dialogAnimation;
}
