package res;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class IdRes {
    public static final int text_mark = R.id.text_mark;
}
